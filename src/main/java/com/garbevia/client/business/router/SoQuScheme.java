/*
 * Route keys: "soqu" and "http" are URL prefixes tested by SoQuRouter, and the rest are soqu URI
 * hosts that DispatcherRepository maps to dispatchers.
 */
package com.garbevia.client.business.router;

/**
 * soqu inner scheme
 */

final class SoQuScheme {
    static final String SOQU = "soqu";
    static final String HTTP = "http";
    /**
     * 单图详情页
     */
    static final String POST_DETAIL = "feedDetail";
    /**
     * 话题具体图片列表页
     */
    static final String TOPIC_DETAIL = "topicDetail";
    /**
     * 粉丝列表页
     */
    static final String FANS_LIST = "fanlist";
    /**
     * 搜索列表页
     */
    static final String SEARCH_LIST = "searchResult";
    /**
     * 消息列表页
     */
    static final String MESSAGE_DETAIL = "messageDetail";
}
