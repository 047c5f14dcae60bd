/*
 * Builds the two summary lines shown above search results from the SearchViewModel. One line gives
 * the term actually searched and the formatted hit count. The other appears only when the view
 * model holds an advice tag; it offers to search the original input instead. Both lines color the
 * term and count with spans found by string position.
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
import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.utils.StringUtils;

public class SearchHintViewHolder extends BaseViewHolder {

	private TextView tvAdviceDesc;
	private TextView tvRelatedDesc;

	public SearchHintViewHolder(View itemView) {
		super(itemView);
		tvAdviceDesc = (TextView) itemView.findViewById(R.id.tv_advice_desc);
		tvRelatedDesc = (TextView) itemView.findViewById(R.id.tv_related_desc);
	}

	public void bind(SearchViewModel searchViewModel) {
		initSearchResultDesc(searchViewModel);
		initSearchAdviceDesc(searchViewModel);
	}

	/**
	 * With an advice tag, the line reads as results shown for the advice tag, followed by the
	 * original input at the very end; without one, the line is hidden and its text and listener
	 * are left as they were.
	 */
	private void initSearchAdviceDesc(SearchViewModel searchViewModel) {
		String adviceTag = searchViewModel.getAdviceTag();
		String inputTag = searchViewModel.getInputText();
		if (!TextUtils.isEmpty(adviceTag)) {
			tvAdviceDesc.setVisibility(View.VISIBLE);
			String searchResultDesc = "已显示\"" + adviceTag + "\"的搜索结果。仍然搜索：" + inputTag;
			SpannableString spannableString = new SpannableString(searchResultDesc);
			// lastIndexOf picks the input appended at the end even when the advice tag or the
			// fixed text contains it. For example, advice "cats" and input "cat" must highlight
			// the trailing "cat", not the one inside "cats".
			int tagStartIndex = searchResultDesc.lastIndexOf(inputTag);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_dark_grey)), 0, tagStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)), tagStartIndex, tagStartIndex + inputTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Tapping runs the search for the original input and bypasses whatever check
			// fetchSearchResult normally applies.
			tvAdviceDesc.setOnClickListener(v -> searchViewModel.fetchSearchResultWithoutCheck());
			tvAdviceDesc.setText(spannableString);
		} else {
			tvAdviceDesc.setVisibility(View.GONE);
		}
	}

	/**
	 * Reports the advice tag when present, otherwise the raw input, so this count line and the
	 * advice line name different terms.
	 */
	private void initSearchResultDesc(SearchViewModel searchViewModel) {
		String inputText;
		if (TextUtils.isEmpty(searchViewModel.getAdviceTag())) {
			inputText = searchViewModel.getInputText();
		} else {
			inputText = searchViewModel.getAdviceTag();
		}
		String totalCount = StringUtils.formatMoneyStyle(searchViewModel.getTotalCount());
		String searchResultDesc = "搜索到\"" + inputText + "\"的相关表情" + totalCount + "个";
		SpannableString spannableString = new SpannableString(searchResultDesc);
		// The term starts right after the first quote. The fixed prefix is three characters plus
		// the quote, so it starts at index 4; grey covers 0..4 and the term is highlighted from
		// there for its own length.
		int tagStartIndex = searchResultDesc.indexOf('"') + 1;
		// the count sits near the end, so search from the back to skip matches inside the tag
		int totalCountStartIndex = searchResultDesc.lastIndexOf(totalCount);
		spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_dark_grey)), 0, tagStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)), tagStartIndex, tagStartIndex + inputText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)), totalCountStartIndex, totalCountStartIndex + totalCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvRelatedDesc.setText(spannableString);
	}

}
