/*
 * Drives the search screen: a home grid of hot searches and topics, a list of live suggestions
 * while typing, and a result grid with paging. Input events set SearchViewModel's searched and
 * inputting flags and trigger fetches; the view model answers through the SearchView callbacks,
 * which refresh the matching adapter or fill the shared indicator views for empty, sensitive or
 * legal results. Arguments from the caller pick the search type and may pre-fill words, which also
 * suppresses the keyboard. Scroll positions of both grids are parked in the view model while
 * another fragment covers this one.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbevia.client.BuildConfig;
import com.garbevia.client.R;
import com.garbevia.client.business.view.SearchView;
import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.databinding.FragmentSearchBinding;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.framework.utils.Pair;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.view.adapter.SearchAssociationAdapter;
import com.garbevia.client.view.adapter.SearchHomeAdapter;
import com.garbevia.client.view.adapter.SearchResultAdapter;

/**
 * @desc 搜索
 */
public class SearchFragment extends LoadMoreFragment<SearchViewModel> implements SearchView, TextWatcher {

    private FragmentSearchBinding fragmentSearchBinding;
    private SearchAssociationAdapter searchAssociationAdapter;
    private SearchHomeAdapter searchHomeAdapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Starts true and is cleared either when the caller passes search words or after the keyboard
     * has been shown once, so it opens automatically at most once.
     */
    private boolean showKeyboard = true;

    @Override
    public void onHotSearchResponse() {
        this.searchHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end of the text, including after programmatic setText calls such
        // as the delete button's.
        this.fragmentSearchBinding.etInput.setSelection(s.toString().length());
        // Once a search has run, text changes no longer fetch suggestions; the delete button and a
        // tap on the input reset the searched flag to re-enable this path.
        if (!viewModel.isSearched()) {
            // Empty text leaves inputting mode; any other text enters it.
            viewModel.setInputting(!TextUtils.isEmpty(s.toString()));
            viewModel.fetchAssociation(s.toString());
        }
    }

    @Override
    public void onHotTopicResponse() {
        this.searchHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAssociationResponse() {
        this.searchAssociationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSensitiveSearchError() {
        // Sensitive results hide the make-expression entry, whereas the legal and empty states
        // below show it; all three reuse the same indicator image and two text views.
        this.fragmentSearchBinding.searchMake.setVisibility(View.GONE);
        this.fragmentSearchBinding.ivIndicator.setImageResource(R.drawable.ic_sssensitive);
        this.fragmentSearchBinding.tvReason.setText("抱歉，您的搜索结果中含有敏感词");
        this.fragmentSearchBinding.tvSubContent.setText("建议更换其他搜索内容");
    }

    @Override
    public void onLegalSearchError() {
        this.fragmentSearchBinding.searchMake.setVisibility(View.VISIBLE);
        this.fragmentSearchBinding.ivIndicator.setImageResource(R.drawable.ic_search_result_legal);
        this.fragmentSearchBinding.tvReason.setText("由于版权方要求，暂时无法搜索该表情");
        this.fragmentSearchBinding.tvSubContent.setText("您可以尝试使用表情制作功能");
    }

    @Override
    public void showEmpty() {
        this.fragmentSearchBinding.searchMake.setVisibility(View.VISIBLE);
        this.fragmentSearchBinding.ivIndicator.setImageResource(R.drawable.ic_search_result_empty);
        // Quotes the view model's current input text inside the message.
        this.fragmentSearchBinding.tvReason.setText("抱歉没有找到\"" + viewModel.getInputText() + "\"相关的内容");
        this.fragmentSearchBinding.tvSubContent.setText("您可以尝试使用表情制作功能");
    }

    @Override
    protected void reload() {
        super.reload();
        // Reissues the search for the current input after the base reload.
        viewModel.fetchSearchResult();
    }

    @Override
    protected void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        // Hands the current input text to the view model when the view goes away.
        viewModel.checkSearchedWordSkip(viewModel.getInputText());
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Detaches the watcher so later text changes no longer reach this fragment.
        fragmentSearchBinding.etInput.removeTextChangedListener(this);
    }

    @Override
    protected SearchViewModel createViewModel() {
        return new SearchViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void onCreated(ActivityWrapper SoQuActivityWrapper, View view) {
        // The binding must be set before the init steps below, since each of them reads its views.
        fragmentSearchBinding = (FragmentSearchBinding) getBinding();
        fragmentSearchBinding.setViewModel(viewModel);
        // init reads the arguments before the title is wired, because initSearchTitle consults
        // showKeyboard.
        init();
        initHomeView();
        initAssociation();
        initSearchResult();
    }

    @Override
    protected LoadMoreAdapter<SearchViewModel> getLoadMoreAdapter() {
        // Stays null until initSearchResult has run inside onCreated.
        return searchResultAdapter;
    }

    @Override
    protected boolean setupTitleBar() {
        return false;
    }

    @Override
    protected void onFetchingData() {
        viewModel.loadData();
    }

    private void init() {
        fragmentSearchBinding.tvCancel.setOnClickListener(v -> activityDelegate.goBack());
        initChildIndicatorLayoutParams();


        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt gives 0 when the "search_type" key is absent.
            viewModel.setSearchType(bundle.getInt("search_type"));
            String searchWords = bundle.getString("search_words");
            // Non-empty pre-filled words skip the automatic keyboard.
            if (!StringUtils.isEmpty(searchWords)) {
                showKeyboard = false;
                viewModel.setSearchWords(searchWords);
            }
        }
        initSearchTitle();
    }

    @Override
    protected void onFragmentPushToStack() {
        super.onFragmentPushToStack();
        // The keys used here must match those read back in onFragmentBackFromStack.
        viewModel.saveInstance("searchHomeList", fragmentSearchBinding.grSearchHome.onSaveInstance());
        viewModel.saveInstance("searchResultList", fragmentSearchBinding.gridSearchResult.onSaveInstance());
    }

    @Override
    protected void onFragmentBackFromStack() {
        super.onFragmentBackFromStack();
        Parcelable searchHomeListParcelable = viewModel.getSaveInstance("searchHomeList");
        Parcelable searchResultListParcelable = viewModel.getSaveInstance("searchResultList");
        fragmentSearchBinding.grSearchHome.onRestoreSaveInstance(searchHomeListParcelable);
        fragmentSearchBinding.gridSearchResult.onRestoreSaveInstance(searchResultListParcelable);
    }

    private void initHomeView() {
        this.fragmentSearchBinding.grSearchHome.setColumnCount(2);
        this.fragmentSearchBinding.grSearchHome.setSpace(15);
        // Position 0 gets no item decoration, matching its full-width span below.
        this.fragmentSearchBinding.grSearchHome.setItemDecorationHook(position -> position >= 1);
        this.fragmentSearchBinding.grSearchHome.setup();
        this.fragmentSearchBinding.grSearchHome.setSpanSizeHook(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two columns, position 0 fills a whole row as a header; every later item
                // takes one column.
                return position == 0 ? 2 : 1;
            }
        });
        this.searchHomeAdapter = new SearchHomeAdapter(getLayoutInflater(), viewModel);
        this.fragmentSearchBinding.grSearchHome.setAdapter(searchHomeAdapter);
    }

    private void initAssociation() {
        this.fragmentSearchBinding.rvAssociation.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.searchAssociationAdapter = new SearchAssociationAdapter(getLayoutInflater(), viewModel);
        this.fragmentSearchBinding.rvAssociation.setAdapter(searchAssociationAdapter);
    }

    private void initSearchTitle() {
        this.fragmentSearchBinding.etInput.addTextChangedListener(this);
        this.fragmentSearchBinding.ivDelete.setOnClickListener(v -> {
            // Clearing searched before setText lets afterTextChanged handle the emptied text and
            // fetch suggestions for it.
            viewModel.setSearched(false);
            viewModel.setInputting(false);
            this.fragmentSearchBinding.etInput.setText("");
        });
        // Focus is requested every time, but the keyboard opens only if showKeyboard is still set.
        this.fragmentSearchBinding.etInput.requestFocus();
        if (showKeyboard) {
            showKeyboard(fragmentSearchBinding.etInput);
            showKeyboard = false;
        }
        this.fragmentSearchBinding.ivBack.setOnClickListener(v -> activityDelegate.goBack());
        // Tapping a field that already has text traces it and returns to suggestion mode for the
        // trimmed text.
        this.fragmentSearchBinding.etInput.setOnClickListener(view -> {
            String editText = this.fragmentSearchBinding.etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(editText)) {
                InternalTraceHelper.traceSearch(editText);
                viewModel.setInputting(true);
                viewModel.setSearched(false);
                viewModel.setInputText(editText);
                viewModel.fetchAssociation(editText);
            }
        });
        this.fragmentSearchBinding.etInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            boolean cosume = false;
            // Only the keyboard's search action is consumed, empty or not; other actions return
            // false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editText = this.fragmentSearchBinding.etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(editText)) {
                    // Stores the trimmed text as the query before fetching, so showEmpty and the
                    // trace call later read the same value.
                    viewModel.setInputText(editText);
                    activityDelegate.hideKeyboard();
                    viewModel.fetchSearchResult();
                } else {
                    showToast("搜索内容不能为空", false);
                }
                cosume = true;
            }
            return cosume;
        });
    }

    private void initSearchResult() {
        this.fragmentSearchBinding.gridSearchResult.setColumnCount(3);
        this.fragmentSearchBinding.gridSearchResult.setSpace(5);
        this.fragmentSearchBinding.gridSearchResult.setItemDecorationHook(position -> {
            // Decoration goes only to items whose key is 2 or 3; the size check keeps positions
            // past the data, such as a paging footer, from indexing out of range.
            return viewModel.getDataSource().size() > position
                    && ((viewModel.getDataSource().get(position).getKey() == 3) ||
                    (viewModel.getDataSource().get(position).getKey() == 2));
        });
        this.fragmentSearchBinding.gridSearchResult.setup();
        this.fragmentSearchBinding.gridSearchResult.setSpanSizeHook(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items keyed 2 or 3 take one of three columns, so three sit per row; anything
                // else, or a position beyond the data, spans all three, e.g. with four items
                // position 4 gets span 3.
                return viewModel.getDataSource().size() > position
                        && ((viewModel.getDataSource().get(position).getKey() == 3) ||
                        (viewModel.getDataSource().get(position).getKey() == 2)) ? 1 : 3;
            }
        });
        // The item width is read after setup so the adapter can size cells from the configured
        // columns and spacing.
        this.searchResultAdapter = new SearchResultAdapter(getLayoutInflater(), viewModel,this.fragmentSearchBinding.gridSearchResult.getItemWidth());
        this.fragmentSearchBinding.gridSearchResult.setAdapter(searchResultAdapter);
        this.fragmentSearchBinding.searchMake.setOnClickListener(v-> activityDelegate.goTo(FragmentFactory.newExpressionFragment()));
        this.fragmentSearchBinding.ivMakeExpression.setOnClickListener(v -> {
            InternalTraceHelper.traceSearchMake(viewModel.getInputText());
            // Traces the current query before opening the make-expression web page from the build
            // configuration.
            activityDelegate.goTo(FragmentFactory.newWebViewFragment(BuildConfig.MAKE_EXPRESSION, false, true));
        });
    }

    private void initChildIndicatorLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Indicator views fill the parent but start 50dp below the top edge.
        params.topMargin = DisplayUtils.dip2px(getActivity(), 50);
        layoutIndicators(params);
    }
}
