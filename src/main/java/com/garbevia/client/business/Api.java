/*
 * Collects the relative request paths the client sends to its server as string constants, grouped
 * under user, topic, common, post and comment banners. Each value is a resource segment and an
 * action segment joined by a slash, with no leading slash and no query part, so code that builds a
 * request takes the whole path from one constant. The class is final and has only static final
 * fields, so it keeps no state and needs no call order.
 */
package com.garbevia.client.business;

public final class Api {

    /***********************************User*********************************/
    public static final String LOGIN = "user/login";

    /**
     * LOGIN and LOGINS differ only by a trailing s in the action segment, so mixing them up
     * reaches a different endpoint and the compiler cannot catch it.
     */
    public static final String LOGINS = "user/logins";

    public static final String LOGIN_BY_THIRD_PART = "user/third";

    public static final String USER_INFO = "user/info";

    public static final String MY_WORKS = "user/image";

    /**
     * This constant sits in the user group, but its path uses the post resource with a user
     * action.
     */
    public static final String USER_PROFILE = "post/user";

    public static final String PASSWORD = "user/password";

    public static final String VERIFY_CODE = "shortMessage/code";

    public static final String LOGIN_BY_VERIFY_CODE = "user/codeLogin";

    public static final String USER_PHONE = "user/phone";

    /**
     * The three relation paths here share the userRelation resource; following a topic has its own
     * path under topic instead.
     */
    public static final String FOLLOWS = "userRelation/follows";

    public static final String FANS = "userRelation/fans";

    public static final String USER_FOLLOW = "userRelation/follow";

    /***********************************Topic*********************************/
    public static final String TOPIC_DETAIL = "topic/info";

    public static final String TOPIC_LIST = "topic/data";

    /**
     * Hot search reads from the tag resource, as SEARCH_ASSOCIATION further down does.
     */
    public static final String HOT_SEARCH = "tag/search";

    public static final String TOPIC_FOLLOW = "topic/follow";

    /***********************************Common*********************************/
    public static final String FILE_UPLOAD = "common/upload";

    public static final String FILE_UPLOAD_ORDER = "common/uploadPost";

    public static final String CHECK_UPDATE = "appVersion/info";

    public static final String REPORT_INFO = "report/info";

    /**
     * 上传本地等牛图床连接
     */
    public static final String UPLOAD_URL_STORE = "common/uploadUrlStore";

    /**
     * 上传本地图片到牛
     */
    public static final String UPLOAD_FILE_STORE = "common/uploadFileStore";

    /**
     * 上传本地图片到临时
     */
    public static final String UPLOAD_FILE_TEMP = "common/uploadFileTemp";

    public static final String COMMON_CONFIG = "common/config";

    /***********************************Post*********************************/

    public static final String LIKE_POST = "post/like";

    public static final String UN_LIKE_POST = "post/dislike";

    public static final String POST_DETAIL = "post/info";

    public static final String HOME_FEED = "post/feed";

    public static final String COLLECTION_LIST = "collection/list";

    public static final String COLLECT = "collection/collect";

    public static final String DELETE_COLLECTION = "collection/collect";

    /***********************************Comment*********************************/
    public static final String COMMENT = "comment/info";

    public static final String COMMENT_PRAISE = "comment/like";

    /**
     * The templet, message, font and style paths below sit under the Comment banner but each use
     * their own resource.
     */
    public static final String TEMPLET_LIST = "templet/list";

    public static final String TEMPLET_CATEGORY_LIST = "templetCategory/list";

    public static final String TEMPLET_IMAGE_LIST = "templetImage/list";

    public static final String MESSAGE_LIST = "message/list";

    public static final String MESSAGE_HOME = "message/home";

    public static final String FONT_LIST = "font/list";

    public static final String FONT_RECOMMEND_STYLE = "style/info ";

    /**
     * 搜索词类别
     */
    public static final String WORD_CATEGORY = "word/category";

    /**
     * 搜索词列表
     */
    public static final String WORD_LIST = "word/list";

    /**
     * 热搜词列表
     */
    public static final String WORD_HOT = "word/hot";

    /**
     * 搜索结果列表
     */
    public static final String SEARCH_RESULT_LIST = "image/list";

    /**
     * 搜索联想词表
     */
    public static final String SEARCH_ASSOCIATION = "tag/similar";

    /**
     * 热门话题
     */
    public static final String HOTTEST_TOPIC = "topic/feedHot";

    /**
     * 最新话题
     */
    public static final String NEW_TOPIC = "topic/feedNew";
}
