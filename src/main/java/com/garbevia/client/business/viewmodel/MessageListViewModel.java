/*
 * Loads a cursor-paged list of messages of one type into dataSource, wrapping each MessageBean in
 * a Pair with that type. loadData fetches the first 10 and replaces the list; loadMore asks for 10
 * more after mMaxId and appends them. setType must be called before either, since both read the
 * type field. Any failure calls showError.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.MessageBean;
import com.garbevia.client.business.bean.MessagesBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.MessageListModel;
import com.garbevia.client.business.view.MessageListView;
import com.garbevia.client.framework.utils.Pair;

import java.util.ArrayList;
import java.util.List;

public class MessageListViewModel extends LoadMoreViewModelWrapper<MessageListView, MessageListModel> {
    public final static int SYSTEM_NOTIFICATION = 1;//系统通知
    public final static int PRAISE_NOTIFICATION = 2;//赞与被赞
    public final static int MESSAGE_REPLY = 3;//评论与回复

    private int type;
    /**
     * Paging cursor: the id of the last message of the most recent non-empty page. It starts at 0
     * and is left unchanged by an empty page.
     */
    private int mMaxId;
    /**
     * The same list object lasts as long as the view model; first-page loads clear it in place, so
     * anything holding this reference sees the new contents.
     */
    private ArrayList<Pair> dataSource = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public void loadMore() {
        super.loadMore();
        fetchMoreMessageList(type, mMaxId);
    }

    public void loadData() {
        fetchMessageList(type);
    }

    public ArrayList<Pair> getDataSource() {
        return dataSource;
    }

    @Override
    protected MessageListModel newInstance() {
        return new MessageListModel();
    }

    private void fetchMoreMessageList(final int type, int maxId) {
        model.fetchMoreMessageList(type, maxId, 10, new ResponseCallback<ResponseBean<MessagesBean>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<MessagesBean> response) {
                List<MessageBean> dataList = response.data.messages;
                // Here the load-more helpers receive 2 and run before the items are appended,
                // whereas fetchMessageList passes 1 and calls them after filling dataSource.
                showLoadMoreStatus(dataList, 2, 10, true);
                checkLoadMoreErrorEnable(dataList, 2);
                if (dataList.size() > 0) {
                    // A page whose last item has id 28 sets mMaxId to 28, which the next loadMore
                    // sends as its starting point.
                    mMaxId = dataList.get(dataList.size() - 1).id;
                    for (int i = 0; i < dataList.size(); i++) {
                        MessageBean bean = dataList.get(i);
                        Pair pair = new Pair(type, bean);
                        dataSource.add(pair);
                    }
                }
            }

            @Override
            protected void onResponseError(ResponseBean<MessagesBean> responseBean) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                showError();
            }
        });
    }

    private void fetchMessageList(final int type) {
        showIndicatorOnLoading();
        model.fetchMessageList(type, 10,
                new ResponseCallback<ResponseBean<MessagesBean>>() {

                    @Override
                    protected void onResponseSuccess(ResponseBean<MessagesBean> response) {
                        // Cleared only on success, so a failed refresh keeps the messages already
                        // shown.
                        dataSource.clear();
                        List<MessageBean> dataList = response.data.messages;
                        if (dataList.size() > 0) {
                            mMaxId = dataList.get(dataList.size() - 1).id;
                            for (int i = 0; i < dataList.size(); i++) {
                                MessageBean bean = dataList.get(i);
                                Pair pair = new Pair(type, bean);
                                dataSource.add(pair);
                            }
                        }
                        checkLoadMoreErrorEnable(dataList, 1);
                        showLoadMoreStatus(dataList, 1, 10, true);
                    }

                    @Override
                    protected void onResponseError(ResponseBean<MessagesBean> responseBean) {
                        showError();
                    }

                    @Override
                    protected void onInternalError(Throwable t) {
                        showError();
                    }
                });
    }
}
