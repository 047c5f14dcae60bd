/*
 * Shows one system message with its creation time and text. When the message carries a URL, a
 * highlighted call-to-action suffix is appended and the row becomes tappable.
 */
package com.garbevia.client.view.viewholder;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.MessageBean;
import com.garbevia.client.business.router.SoQuRouter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemMessageViewHolder extends BaseViewHolder {

	private TextView tvTime;
	private TextView tvMessageContent;

	public SystemMessageViewHolder(View itemView) {
		super(itemView);
		tvTime = (TextView) itemView.findViewById(R.id.tv_time);
		tvMessageContent = (TextView) itemView.findViewById(R.id.tv_message_content);
	}

	public void bind(MessageBean messageBean) {
		// gmtCreate is read as epoch milliseconds, as Date(long) expects, and formatted like
		// "2020/01/31 09:05".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
		tvTime.setText(simpleDateFormat.format(new Date(messageBean.gmtCreate)));
		SpannableString spannableString;
		// Without a URL the whole text is black and any click listener is cleared in this branch.
		if (TextUtils.isEmpty(messageBean.url)) {
			// Clearing the listener matters because holders are recycled: a row that earlier
			// showed a message with a URL would otherwise still navigate.
			itemView.setOnClickListener(null);
			spannableString = new SpannableString(messageBean.content);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), 0, messageBean.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			String goToMessageDetail = " 查看详情>";
			// Example: content of 10 characters plus the 6-character suffix gives black 0..10 and
			// highlight 10..16.
			spannableString = new SpannableString(messageBean.content + goToMessageDetail);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), 0, messageBean.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)), messageBean.content.length(), messageBean.content.length() + goToMessageDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			itemView.setOnClickListener(v -> SoQuRouter.navigate(getActivityDelegate(), messageBean.url));
		}
		tvMessageContent.setText(spannableString);
	}
}
