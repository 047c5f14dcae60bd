/*
 * Builds the home feed as a list of typed rows, each a Pair of a view type and its payload, held
 * in the shared data source. fetchPosts loads page 1 and loadMore loads the page after the last
 * response. A first page rebuilds the header rows (banner, hot tags, hot topics) and puts the new
 * posts above a single marker row that sits over the older posts. Later pages only append post
 * rows. topicIndex starts from the server's value and is raised once for each header row placed
 * above it, so the hot-topics row lands at the intended position.
 */
package com.garbevia.client.business.viewmodel;

import android.support.v4.util.Pair;
import android.view.Gravity;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.HomeBanner;
import com.garbevia.client.business.bean.HomeFeedBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.model.CommentModel;
import com.garbevia.client.business.model.HomeModel;
import com.garbevia.client.business.view.HomeView;
import com.garbevia.client.utils.DisplayUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends PostViewModel<HomeView, HomeModel> {

    /**
     * Row view types stored in Pair.first; type 11 rows carry a PostBean and the marker row uses
     * 13.
     */
    public static final int HOME_BANNER = 1;
    public static final int HOME_HOT_TAGS = 2;
    public static final int HOT_TOPICS = 3;


    private CommentModel commentModel;
    private HomeFeedBean homeFeedBean;
    private int topicIndex;
    /**
     * One shared marker row. Pair.equals compares both elements, and its second element is a fresh
     * Object, so remove and indexOf only ever match this instance.
     */
    private Pair<Integer, Object> lastViewedPair = new Pair<>(13, new Object());


    public HomeViewModel() {
        commentModel = new CommentModel();
    }


    @Override
    public void loadMore() {
        // Relies on homeFeedBean being set by an earlier successful response; its page plus one is
        // requested.
        fetchFeedList(homeFeedBean.page + 1, 10);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if (getView() != null) {
            getView().scrollToPosition(position);
        }
    }

    @Override
    public void fetchPosts() {
        // A refresh: it shows the loading indicator and restarts from page 1.
        showIndicatorOnLoading();
        fetchFeedList(1, 10);
    }


    /**
     * Pair is immutable, so every type 11 row whose post id matches is replaced by a new Pair
     * rather than edited in place.
     */
    public void update(PostBean postBean) {
        for (int i = 0; i < getDataSource().size(); i++) {
            Pair p = getDataSource().get(i);
            if ((int) p.first == 11
                    && p.second != null
                    && ((PostBean) p.second).id == postBean.id) {
                Pair<Integer, PostBean> newPair = new Pair<>(11, postBean);
                getDataSource().set(i, newPair);
            }
        }
    }

    @Override
    public void deletePost(PostBean postBean) {

    }

    @Override
    public void likeAwesomeComment(CommentBean commentBean) {
        // The praise request's result is not used; both callbacks are empty.
        commentModel.praiseComment(commentBean.commentCode,
                new Callback<ResponseBean<String>>() {
                    @Override
                    public void onResponse(Call<ResponseBean<String>> call,
                                           Response<ResponseBean<String>> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBean<String>> call,
                                          Throwable t) {

                    }
                });
    }

    @Override
    public void cancelLikeAwesomeComment(CommentBean commentBean) {
        commentModel.cancelPraiseComment(commentBean.commentCode,
                new Callback<ResponseBean<String>>() {
                    @Override
                    public void onResponse(Call<ResponseBean<String>> call,
                                           Response<ResponseBean<String>> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBean<String>> call,
                                          Throwable t) {

                    }
                });
    }

    @Override
    protected HomeModel newInstance() {
        return new HomeModel();
    }


    /**
     * Page 1 rebuilds the whole list, while any other page appends to it. homeFeedBean always
     * holds the most recent response.
     */
    private void fetchFeedList(int page, int pageSize) {
        model.fetchFeedList(page,
                pageSize,
                new ResponseCallback<ResponseBean<HomeFeedBean>>() {
                    @Override
                    protected void onResponseSuccess(ResponseBean<HomeFeedBean> stringResponseBean) {
                        homeFeedBean = stringResponseBean.data;
                        if (page == 1) {
                            if (homeFeedBean.posts.size() > 0) {
                                showToast("为您更新" + homeFeedBean.posts.size() + "条动态",
                                        Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                        0,
                                        DisplayUtils.dip2px(SoQuApp.get(), 50),
                                        false);
                            } else {
                                showToast("暂无更新", false);
                            }
                            // Reset from the server before updateHomeData raises it for each
                            // header row.
                            topicIndex = homeFeedBean.topicIndex;
                            // Order matters: headers first, then posts and the marker, then the
                            // topics row, so topicIndex counts the header rows. For example, a
                            // server index of 3 with both banner and tags becomes 5.
                            updateHomeData();
                            updateLastViewed();
                           addHotTopic(homeFeedBean);
                        } else {
                            // Later pages skip the header and marker handling and add post rows at
                            // the end.
                            List<Pair> pairList = createPostPairs(homeFeedBean.posts);
                            mDataSource.addAll(pairList);
                        }
                        // For the first page the whole list is passed; for later pages only the
                        // new posts, together with the page number.
                        showLoadMoreStatus(homeFeedBean.page <= 1 ? mDataSource : homeFeedBean.posts, homeFeedBean.page, pageSize, true);
                        checkLoadMoreErrorEnable(homeFeedBean.page <= 1 ? mDataSource : homeFeedBean.posts, pageSize);
                    }

                    @Override
                    protected void onResponseError(ResponseBean<HomeFeedBean> stringResponseBean) {
                        showError();
                    }

                    @Override
                    protected void onInternalError(Throwable throwable) {
                        showError();
                    }

                }

        );
    }

    private void addHotTopic(HomeFeedBean homeFeedBean) {
        Pair<Integer, List<TopicBean>> hotTopicPair = new Pair<>(HOT_TOPICS, homeFeedBean.topics);
        // Index equal to size is still valid for add, so only larger values fall back to
        // appending.
        if (topicIndex > mDataSource.size()) {//边界值处理
            mDataSource.add(hotTopicPair);
        } else {
            mDataSource.add(topicIndex, hotTopicPair);
        }
    }


    /**
     * Old header rows are removed before new ones are built. For banner and tags, i-- re-checks
     * the row that shifted into slot i. The first hot-topics row found is removed and the scan
     * stops there.
     */
    private void updateHomeData() {

        for (int i = 0; i < mDataSource.size(); i++) {
            Pair p = mDataSource.get(i);
            if ((int) p.first == HOME_BANNER) {
                mDataSource.remove(i);
                i--;
            } else if ((int) p.first == HOME_HOT_TAGS) {
                mDataSource.remove(i);
                i--;
            } else if ((int) p.first == HOT_TOPICS) {
                mDataSource.remove(i);
                break;
            }
        }
        if (homeFeedBean.banners != null
                && homeFeedBean.banners.size() > 0) {
            Pair<Integer, List<HomeBanner>> bannerPair = new Pair<>(HOME_BANNER, homeFeedBean.banners);
            // Both branches put the banner first; add(0) and add() only differ when the list is
            // non-empty.
            if (mDataSource.size() > 0) {
                mDataSource.add(0, bannerPair);
            } else {
                mDataSource.add(bannerPair);
            }
            // The topics row must now sit one slot further down.
            topicIndex++;
        }

        if (homeFeedBean.hotTags != null
                && homeFeedBean.hotTags.size() > 0) {
            Pair<Integer, List<String>> hotTagPair = new Pair<>(HOME_HOT_TAGS, homeFeedBean.hotTags);
            // Hot tags go at index 1, after the banner when there is one, otherwise at index 0.
            // With no row at that index they are appended.
            int tagIndex = homeFeedBean.banners != null && homeFeedBean.banners.size() > 0 ? 1 : 0;
            if (mDataSource.size() > tagIndex) {
                mDataSource.add(tagIndex, hotTagPair);
            } else {
                mDataSource.add(hotTagPair);
            }
            topicIndex++;
        }
    }

    /**
     * The marker is moved to just before the first remaining type 11 row, and the new posts are
     * inserted just before it. For example, [banner, tags, oldA, oldB] becomes [banner, tags,
     * new1, new2, marker, oldA, oldB]. With no type 11 row the marker is not added and the posts
     * are appended.
     */
    private void updateLastViewed() {
        mDataSource.remove(lastViewedPair);
        for (int i = 0; i < mDataSource.size(); i++) {
            Pair p = mDataSource.get(i);
            if ((int) p.first == 11) {
                mDataSource.add(i, lastViewedPair);
                break;
            }
        }
        List<Pair> pairList = createPostPairs(homeFeedBean.posts);
        // With no new posts the marker still moves, but nothing is inserted.
        if (pairList.size() > 0) {
            int index = mDataSource.indexOf(lastViewedPair);
            if (index == -1) {
                mDataSource.addAll(pairList);
            } else {
                mDataSource.addAll(index, pairList);
            }
        }
    }

}
