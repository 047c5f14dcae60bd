/*
 * Drives a search screen. Before a query it loads hot search tags and hot topics, while typing it
 * loads association suggestions, and on submit it fetches paged search results through the model.
 * Each successful result page is flattened into dataSource, a list of typed Pair rows: an optional
 * head row, a hint row, then one row per image. imageBeans keeps just the images in the same
 * order. loadMore pages with whichever of the two fetch variants last started a search, tracked by
 * the check flag, and a timer over successive searched words feeds a trace when a word is replaced
 * in under two seconds.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.garbevia.client.BR;
import com.garbevia.client.business.bean.AssociationTagBean;
import com.garbevia.client.business.bean.HotSearchBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.SearchResult;
import com.garbevia.client.business.bean.TopicOnlyNameBean;
import com.garbevia.client.business.model.SearchModel;
import com.garbevia.client.business.view.SearchView;
import com.garbevia.client.framework.image.SoQuPlaceholderHelper;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.framework.utils.Pair;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends LoadMoreViewModelWrapper<SearchView, SearchModel> {

    /**
     * Row types stored as the first value of each dataSource Pair; SEARCH and SEARCH_EXPRESSION
     * also serve as searchType values, and setSearchType treats SEARCH specially.
     */
    public final static int SEARCH_HEAD = 1;
    public final static int SEARCH = 2;
    public final static int SEARCH_EXPRESSION = 3;
    public final static int SEARCH_HINT = 4;  //关键字推荐提示

    /**
     * adviceTag and totalCount are taken only from the first page of a result and kept until the
     * next first page arrives.
     */
    private String adviceTag;

    /**
     * A query handed in before loadData; loadData consumes it once and resets it to "" so a second
     * loadData falls back to the hot lists.
     */
    private String searchWords;


    @Bindable
    public boolean isShowMake() {
        return showMake;
    }

    public void setShowMake(boolean showMake) {
        this.showMake = showMake;
        notifyPropertyChanged(BR.showMake);
    }

    private boolean showMake;

    public String getAdviceTag() {
        return adviceTag;
    }

    public void setAdviceTag(String adviceTag) {
        this.adviceTag = adviceTag;
    }

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The word whose results were last received, used by checkSearchedWordChanged to detect a new
     * query; starts null.
     */
    private String searchedWord;

    public List<Pair> getDataSource() {
        return dataSource;
    }

    private List<Pair> dataSource;  //搜索头部，item，
    /**
     * Images of every loaded page in display order, without the head and hint rows; cleared
     * together with dataSource on each first page.
     */
    private List<ImageBean> imageBeans = new ArrayList<>();

    public int getSearchType() {
        return searchType;
    }

    private int searchType;

    /**
     * Supplies the placeholder assigned to every incoming image in setPlaceholderForEveryImage.
     */
    private SoQuPlaceholderHelper placeholderHelper;

    @Bindable
    public boolean isShowHome() {
        return showHome;
    }

    private boolean showHome;

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setShowHome(boolean showHome) {
        this.showHome = showHome;
        notifyPropertyChanged(BR.showHome);

    }

    @Bindable
    public boolean isResultError() {
        return resultError;
    }

    public void setResultError(boolean resultError) {
        this.resultError = resultError;
        notifyPropertyChanged(BR.resultError);
    }

    private boolean resultError;

    @Bindable
    public boolean isSearched() {
        return searched;
    }

    public void setSearched(boolean searched) {
        this.searched = searched;
        notifyPropertyChanged(BR.searched);
    }

    private boolean searched;

    private SearchResult mSearchResult;

    /**
     * showHome becomes true only for SEARCH; every other type, including SEARCH_EXPRESSION, hides
     * it.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
        if (searchType == SEARCH) {
            setShowHome(true);
        } else {
            setShowHome(false);
        }
    }

    public SearchViewModel() {
        dataSource = new ArrayList<>();
        placeholderHelper = new SoQuPlaceholderHelper();
    }

    @Bindable
    public String getInputText() {
        return inputText;
    }

    private String inputText;

    public void setInputText(String mInputText) {
        inputText = mInputText;
        notifyPropertyChanged(BR.inputText);
    }

    @Bindable
    public boolean isInputting() {
        return inputting;
    }

    /**
     * Entering input mode empties the current association list in place, so the list object
     * earlier returned by getAssociation is emptied too; leaving input mode keeps it.
     */
    public void setInputting(boolean inputting) {
        if (inputting && mAssociation != null) {
            mAssociation.clear();
        }
        this.inputting = inputting;
        notifyPropertyChanged(BR.inputting);
    }

    private boolean inputting;

    private List<String> mTopic;
    private List<String> mAssociation;


    public List<String> getTopic() {
        return mTopic;
    }

    public List<String> getAssociation() {
        return mAssociation;
    }

    public List<ImageBean> getImageBeans() {
        return imageBeans;
    }

    private List<String> mHotSearch;


    public List<String> getHotSearch() {
        return mHotSearch;
    }

    /**
     * Requests page mSearchResult.page + 1 with the same variant that started the current search,
     * so it relies on a successful response having already set mSearchResult.
     */
    @Override
    public void loadMore() {
        if (check) {
            loadMoreSearchResult();
        } else {
            loadMoreSearchResultWithoutCheck();
        }

    }

    /**
     * With no preset words the two hot lists are requested side by side; otherwise the words
     * become the input text, are cleared, and a checked search for page 1 starts.
     */
    public void loadData() {
        if (StringUtils.isEmpty(searchWords)) {
            fetHotSearch();
            fetchHotTopic();
        } else {
            setInputText(searchWords);
            setSearchWords("");
            fetchSearchResult();
        }
    }

    public void fetHotSearch() {
        model.fetchHotSearch(new BaseViewModel<SearchView, SearchModel>.ResponseCallback<ResponseBean<HotSearchBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<HotSearchBean> listResponseBean) {
                // Hot tags are stored even when no view is attached, whereas the topic and
                // association callbacks store their lists only while a view is attached; errors
                // are ignored in all three.
                mHotSearch = listResponseBean.data.tags;
                if (getView() != null) {
                    getView().onHotSearchResponse();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<HotSearchBean> listResponseBean) {
            }

            @Override
            protected void onInternalError(Throwable t) {
            }
        });
    }

    public void fetchHotTopic() {
        model.fetchHotTopic(new BaseViewModel<SearchView, SearchModel>.ResponseCallback<ResponseBean<TopicOnlyNameBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<TopicOnlyNameBean> listResponseBean) {
                if (getView() != null) {
                    mTopic = listResponseBean.data.topicNames;
                    getView().onHotTopicResponse();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<TopicOnlyNameBean> listResponseBean) {
            }

            @Override
            protected void onInternalError(Throwable t) {
            }
        });
    }

    public void fetchAssociation(String tag) {
        // Assigned directly without notifyPropertyChanged, so the bound field is not refreshed,
        // yet a following fetchSearchResult searches for this tag.
        inputText = tag;
        model.fetchAssociation(tag, new BaseViewModel<SearchView, SearchModel>.ResponseCallback<ResponseBean<AssociationTagBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<AssociationTagBean> listResponseBean) {
                if (getView() != null) {
                    mAssociation = listResponseBean.data.tags;
                    getView().onAssociationResponse();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<AssociationTagBean> listResponseBean) {
            }

            @Override
            protected void onInternalError(Throwable t) {
            }
        });
    }

    public void fetchSearchResult() {
        // Records the variant so loadMore keeps using fetchSearch; the first request is page 1
        // with 30 rows.
        check = true;
        showProgress();
        fetchSearch(inputText, 1, 30);
    }

    public List<String> getSearchTopics() {
        return mSearchResult != null ? mSearchResult.topics : null;
    }

    private boolean check = true;

    public void fetchSearchResultWithoutCheck() {
        check = false;
        showProgress();
        fetchSearchWithoutCheck(inputText, 1, 30);
    }


    /**
     * Elapsed-realtime at which the current searched word got its first result; it stays 0 until
     * then, which suppresses the skip check for the very first word.
     */
    private long searchStartTime;

    /**
     * The elapsed time is truncated to whole seconds: start 10000 ms and end 11900 ms give 1 and
     * are traced, while an end of 12000 ms gives 2 and is not.
     */
    public void checkSearchedWordSkip(String inputText) {
        long searchedEndTime = SystemClock.elapsedRealtime();
        int searchedSeconds = (int) ((searchedEndTime - searchStartTime) / 1000);
        if (searchedSeconds < 2) {
            InternalTraceHelper.traceSearchWordAndSkip(inputText);
        }
    }

    /**
     * Runs on every successful page, but only a different word restarts the timer, so paging
     * through the same word neither traces nor resets it; the previous word is traced if it lasted
     * under two seconds.
     */
    private void checkSearchedWordChanged(String associationLab) {
        if (!TextUtils.equals(searchedWord, associationLab)) {
            String previousWord = searchedWord;
            searchedWord = associationLab;

            if (searchStartTime > 0) {
                checkSearchedWordSkip(previousWord);
            }
            searchStartTime = SystemClock.elapsedRealtime();
        }
    }

    private void loadMoreSearchResultWithoutCheck() {
        fetchSearchWithoutCheck(inputText, mSearchResult.page + 1, 30);
    }


    private void loadMoreSearchResult() {
        fetchSearch(inputText, mSearchResult.page + 1, 30);
    }

    /**
     * Same flow as fetchSearch but passes false as the extra model argument and, on an empty first
     * page, sets resultError without calling showEmpty. Before the request it clears the error,
     * leaves input mode and marks the screen as searched.
     */
    private void fetchSearchWithoutCheck(final String associationLab, final int pageNum, int pageSize) {
        setResultError(false);
        setInputting(false);
        setSearched(true);
        model.fetchSearchResult(associationLab, pageNum, pageSize, false, new BaseViewModel<SearchView, SearchModel>.ResponseCallback<ResponseBean<SearchResult>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<SearchResult> searchResultResponseBean) {
                checkSearchedWordChanged(associationLab);
                mSearchResult = searchResultResponseBean.data;
                // showMake turns on from page 2 onward, judged by the page number in the response.
                if (mSearchResult.page > 1) {
                    setShowMake(true);
                } else {
                    setShowMake(false);
                }
                // The page size 30 matches the size every caller requests;
                // checkLoadMoreErrorEnable gets the requested page number, not the one in the
                // response.
                showLoadMoreStatus(mSearchResult.rows, mSearchResult.page, 30, true);
                checkLoadMoreErrorEnable(mSearchResult.rows, pageNum);
                // A first page rebuilds the list. For 3 images with topics present in SEARCH mode,
                // dataSource becomes HEAD, HINT, then three SEARCH rows, 5 in total.
                if (pageNum == 1) {
                    setTotalCount(mSearchResult.total);
                    setAdviceTag(mSearchResult.adviceTag);
                    dataSource.clear();
                    imageBeans.clear();

                    // An empty first page leaves dataSource empty and flags the error; the return
                    // skips the append below.
                    if (mSearchResult.rows == null || mSearchResult.rows.size() == 0) {
                        setResultError(true);
                        return;
                    } else {
                        setResultError(false);
                        if (searchType == SEARCH && mSearchResult.topics != null && mSearchResult.topics.size() > 0) {
                            Pair pair = new Pair(SEARCH_HEAD, null);
                            dataSource.add(pair);
                        }

                        Pair hintPair = new Pair(SEARCH_HINT, null);
                        dataSource.add(hintPair);
                    }
                }

                // Later pages come straight here and are appended after the rows already loaded;
                // an empty later page adds nothing.
                if (mSearchResult.rows != null && mSearchResult.rows.size() > 0) {
                    setResultError(false);
                    setPlaceholderForEveryImage(mSearchResult.rows);
                }

            }

            @Override
            protected void onResponseError(ResponseBean<SearchResult> searchResultResponseBean) {
                // Two error codes are routed to dedicated view callbacks, only while a view is
                // attached; any other code shows the generic error. resultError is set in every
                // case.
                setResultError(true);
                if (TextUtils.equals(searchResultResponseBean.error_code, "11300")) {
                    if (getView() != null) {
                        getView().onSensitiveSearchError();
                    }
                } else if (TextUtils.equals(searchResultResponseBean.error_code, "12600")) {
                    if (getView() != null) {
                        getView().onLegalSearchError();
                    }
                } else {
                    showError();
                }
            }

            // Internal failures show the generic error but leave resultError as it was set before
            // the request, which is false.
            @Override
            protected void onInternalError(Throwable t) {
                showError();
            }
        });
    }

    /**
     * Default search path, used by fetchSearchResult and by loadMore after it; an empty first page
     * calls showEmpty before flagging resultError.
     */
    private void fetchSearch(final String associationLab, final int pageNum, int pageSize) {
        setResultError(false);
        setInputting(false);
        setSearched(true);

        model.fetchSearchResult(associationLab, pageNum, pageSize, new BaseViewModel<SearchView, SearchModel>.ResponseCallback<ResponseBean<SearchResult>>() {


            @Override
            protected void onResponseSuccess(ResponseBean<SearchResult> searchResultResponseBean) {
                checkSearchedWordChanged(associationLab);
                mSearchResult = searchResultResponseBean.data;
                if (mSearchResult.page > 1) {
                    setShowMake(true);
                } else {
                    setShowMake(false);
                }
                showLoadMoreStatus(mSearchResult.rows, mSearchResult.page, 30, true);
                checkLoadMoreErrorEnable(mSearchResult.rows, pageNum);
                if (pageNum == 1) {
                    setTotalCount(mSearchResult.total);
                    setAdviceTag(mSearchResult.adviceTag);
                    dataSource.clear();
                    imageBeans.clear();

                    if (mSearchResult.rows == null || mSearchResult.rows.size() == 0) {
                        showEmpty();
                        setResultError(true);
                        return;
                    } else {
                        setResultError(false);
                        if (searchType == SEARCH && mSearchResult.topics != null && mSearchResult.topics.size() > 0) {
                            Pair pair = new Pair(SEARCH_HEAD, null);
                            dataSource.add(pair);
                        }
                        Pair hintPair = new Pair(SEARCH_HINT, null);
                        dataSource.add(hintPair);
                    }
                }

                if (mSearchResult.rows != null && mSearchResult.rows.size() > 0) {
                    setResultError(false);
                    setPlaceholderForEveryImage(mSearchResult.rows);
                }

            }

            @Override
            protected void onResponseError(ResponseBean<SearchResult> searchResultResponseBean) {
                setResultError(true);
                if (TextUtils.equals(searchResultResponseBean.error_code, "11300")) {
                    if (getView() != null) {
                        getView().onSensitiveSearchError();
                    }
                } else if (TextUtils.equals(searchResultResponseBean.error_code, "12600")) {
                    if (getView() != null) {
                        getView().onLegalSearchError();
                    }
                } else {
                    showError();
                }
            }

            @Override
            protected void onInternalError(Throwable t) {
                showError();
            }
        });
    }

    @Override
    protected SearchModel newInstance() {
        return new SearchModel();
    }


    /**
     * Each image gets a placeholder and is appended to both imageBeans and dataSource. Its row
     * type is SEARCH_EXPRESSION when searchType is SEARCH_EXPRESSION and SEARCH for every other
     * type. The ImageBean objects from the response are modified in place.
     */
    private void setPlaceholderForEveryImage(List<ImageBean> images) {
        for (int i = 0; i < images.size(); i++) {
            ImageBean imageBean = images.get(i);
            imageBean.placeHolder = placeholderHelper.getPlaceholder();
            imageBeans.add(imageBean);
            if (searchType == SEARCH_EXPRESSION) {
                Pair pair = new Pair(SEARCH_EXPRESSION, imageBean);
                dataSource.add(pair);
            } else {
                Pair pair = new Pair(SEARCH, imageBean);
                dataSource.add(pair);
            }
        }
    }

}
