/*
 * Shows a one-line prompt with its trailing call-to-action in a second colour, and opens the
 * expression fragment when tapped. bind rebuilds the styled text and click listener on every call.
 */
package com.garbevia.client.view.viewholder;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.view.fragment.FragmentFactory;

public class SearchMakeViewHolder extends BaseViewHolder {
    public SearchMakeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind() {
        super.bind();
        TextView textView = (TextView) itemView.findViewById(R.id.tv_make);
        String text =  "没有找到想要的表情? 试试立即制作>>";
        String makeRightNow =  "立即制作>>";
        SpannableString spannableString = new SpannableString(text);
        // Both spans split at text length minus suffix length. Here that is 19 − 6 = 13, so chars
        // 0–13 are grey and 13–19 blue. The split is only right while makeRightNow stays the exact
        // ending of text.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_light_grey)),
                0, spannableString.length() - makeRightNow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_blue)),
                spannableString.length() - makeRightNow.length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        textView.setOnClickListener(v -> {
            goTo(FragmentFactory.newExpressionFragment());
        });
    }
}
