/*
 * Lists the server's result codes as five-digit string constants, with SUCCESS as the one success
 * value and the rest naming failure cases. They are strings rather than ints, so checks need
 * equals, not numeric comparison, and leading zeros such as those in SUCCESS are kept. Every
 * member is static and final, so the class carries no state.
 */
package com.garbevia.client.business;

/**
 * 服务器端错误码
 */
public class SoQuErrorCodes {

    /**
     * 请求成功
     */
    public static final String SUCCESS = "00000";

    /**
     * 网络请求没有令牌
     */
    public static final String AUTHORIZED_FAILED = "10041";
    /**
     * 请求失败，令牌过期
     */
    public static final String ACCESS_TOKEN_EXPIRED = "10042";

    /**
     * 非法字符，请老老实实搞表情表情
     */
    public static final String SENSITIVE_WORDS = "11300";

    /**
     * 非法用户，请老老实实搞表情表情
     */
    public static final String ERROR_ENCRYPTION = "10010";

    public static final String NOT_ACTIVE = "10111";
    /*
    13216   未绑定手机(微信登录后可见)
    */
    public static final String BIND_PHONE = "13216";

    /**
     * 帖子已被删除
     */
    public static final String POST_DELETED = "40400";

    /**
     * 登录失败，未注册
     */
    public static final String UNREGISTER = "10001";

    /**
     * 只有6位数据可以走预约登陆，否则提示绑定手机号
     */
    public static final String UBBIND_PHONE = "10001";

    /**
     * 手机号只能3次验证码，大于3次，弹登录页面
     */
    public static final String RE_LOGIN = "11215";
    /**
     * 搜索词不合规
     * <p>
     * message返回help/banned_words
     */
    public static final String SEARCH_LEGAL_WORDS = "12600";

}
