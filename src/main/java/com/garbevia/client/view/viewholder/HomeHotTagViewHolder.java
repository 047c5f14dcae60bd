/*
 * Shows one hot tag as the text of the row view itself, so that view must be a TextView. A tap
 * opens a search fragment for the tag with an alpha transition.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.transaction.AlphaTransaction;

public class HomeHotTagViewHolder extends BaseViewHolder {

    public HomeHotTagViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(String tag) {
        ((TextView) itemView).setText(tag);
        itemView.setOnClickListener(v -> goTo(FragmentFactory.newSearchFragment(2, tag), new AlphaTransaction()));
    }
}
