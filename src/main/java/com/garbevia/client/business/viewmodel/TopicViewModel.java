/*
 * Holds the header data for one topic: it fetches the topic's details by name, toggles whether the
 * user follows it, supplies tab titles and builds share data. topicBean is assigned only when
 * fetchTopicDetail succeeds. follow and getShareData both read topicBean, so the details must be
 * loaded first. follow does nothing when topicBean is null, while getShareData reads its fields
 * directly. After every successful change the view's onTopicResponse is called to redraw, and only
 * if the view is still attached.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.model.TopicDetailModel;
import com.garbevia.client.business.view.TopicView;
import com.garbevia.client.framework.utils.TabData;
import com.garbevia.client.thirdpart.ShareData;
import com.umeng.socialize.media.UMImage;

public class TopicViewModel extends ViewModelWrapper<TopicView, TopicDetailModel> {

    private String topicName;
    private TopicBean topicBean;

    public TopicViewModel() {

    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public TopicBean getTopicBean() {
        return topicBean;
    }

    /**
     * Builds a new two-element array on each call, holding fixed titles in a fixed order.
     */
    public TabData[] getTabData() {
        TabData tabData1 = new TabData();
        tabData1.title = "最热";
        TabData tabData2 = new TabData();
        tabData2.title = "最新";
        TabData[] tabData = {
                tabData1,
                tabData2
        };
        return tabData;
    }

    public void fetchTopicDetail() {
        model.loadTopicDetail(topicName, new ResponseCallback<ResponseBean<TopicBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<TopicBean> responseBean) {
                // The result is stored before the view is notified, so onTopicResponse can read it
                // through getTopicBean.
                topicBean = responseBean.data;
                if (getView() != null)
                    getView().onTopicResponse();
            }

            @Override
            protected void onResponseError(ResponseBean<TopicBean> responseBean) {
                // The error state is shown only while hasBeenFetched() returns false.
                if (!hasBeenFetched())
                    showError();
            }

            @Override
            protected void onInternalError(Throwable e) {
                if (!hasBeenFetched())
                    showError();
            }
        });
    }

    public void follow() {
        showProgress();
        if (topicBean != null) {
            // The current followed flag decides which request is sent. The local flag is flipped
            // only in the success callback, so a failed request leaves it unchanged.
            if (topicBean.followed) {
                model.unFollowTopic(topicBean.id, new ResponseCallback<ResponseBean<String>>() {
                    @Override
                    protected void onResponseSuccess(ResponseBean<String> responseBean) {
                        topicBean.followed = false;
                        showToast("已取消关注", false);
                        if (getView() != null) {
                            getView().onTopicResponse();
                        }
                    }

                    @Override
                    protected void onResponseError(ResponseBean<String> responseBean) {

                    }

                    @Override
                    protected void onInternalError(Throwable e) {

                    }
                });
            } else {
                model.followTopic(topicBean.id, new ResponseCallback<ResponseBean<String>>() {
                    @Override
                    protected void onResponseSuccess(ResponseBean<String> responseBean) {
                        showToast("关注成功", false);
                        topicBean.followed = true;
                        if (getView() != null) {
                            getView().onTopicResponse();
                        }
                    }

                    @Override
                    protected void onResponseError(ResponseBean<String> responseBean) {

                    }

                    @Override
                    protected void onInternalError(Throwable e) {

                    }
                });
            }
        }
    }

    @Override
    protected TopicDetailModel newInstance() {
        return new TopicDetailModel();
    }

    public com.garbevia.client.thirdpart.ShareData getShareData() {
        // The link is the configured topic base address followed by topicBean.name, while the
        // title uses the topicName field.
        String targetUrl = SoQuApp.get().getCommonConfig().getTopic() + topicBean.name;
        String title = "分享话题#" + topicName + "#";
        // Plain concatenation: for example, followCount 12 and discussCount 3 give "12关注者 3讨论".
        String text = topicBean.followCount + "关注者 " + topicBean.discussCount + "讨论";
        UMImage image = new UMImage(SoQuApp.get(), topicBean.background);
        ShareData shareData = ShareData.packageWebShareData(title, text, targetUrl, image, 5);
        shareData.setTopicName(topicName);
        return shareData;
    }
}
