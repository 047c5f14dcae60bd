/*
 * Answers the app's API calls from a local Store rather than a remote service. The constructor
 * maps each "METHOD path" key to a handler and says whether it needs a signed-in viewer. call
 * looks up that route, throws the request's token error when a login-only route has no viewer,
 * runs the handler, and saves the Store after any call that is not a GET. A handler's return value
 * becomes the data of the reply envelope, and an ApiError carries the error_code and error_reason
 * to send instead; handlers may also set Req.reason to change the success text.
 */
package com.garbevia.server;

import com.garbevia.server.Store.Comment;
import com.garbevia.server.Store.Image;
import com.garbevia.server.Store.Message;
import com.garbevia.server.Store.Post;
import com.garbevia.server.Store.Third;
import com.garbevia.server.Store.Topic;
import com.garbevia.server.Store.User;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The app's API calls, each working on the Store. A call answers the data of the reply envelope or
 * throws ApiError with the error_code and error_reason to send.
 */
final class Api {

    static final String SUCCESS = "00000";
    static final String BAD_SIGNATURE = "10010";
    static final String NO_TOKEN = "10041";
    static final String TOKEN_EXPIRED = "10042";
    static final String NOT_REGISTERED = "10001";
    static final String WRONG_PASSWORD = "10002";
    static final String BAD_PARAM = "10003";
    static final String FORBIDDEN = "10004";
    static final String CONFLICT = "10005";
    static final String WRONG_CODE = "10006";
    static final String NOT_FOUND = "10007";
    static final String TOO_MANY_CODE_TRIES = "11215";
    static final String SENSITIVE_WORD = "11300";
    static final String BANNED_WORD = "12600";
    static final String PHONE_NOT_BOUND = "13216";
    static final String POST_DELETED = "40400";

    static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /** One multipart file part. */
    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** A parsed API request; viewer is the user whose api token signed it, if any. */
    static final class Req {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        List<Part> parts = new ArrayList<>();
        User viewer;
        /** NO_TOKEN or TOKEN_EXPIRED when a login-only call comes without a valid api token. */
        String tokenError = NO_TOKEN;
        /** What a successful reply says in error_reason. */
        String reason = "操作成功";

        /** The value as sent, "" included. */
        String sent(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        String param(String name) {
            String value = sent(name);
            return value == null || value.isEmpty() ? null : value;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final Store store;
    private final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Api(Store store, String base) {
        this.store = store;
        this.base = base;
        on("POST", "user/login", false, this::login);
        on("DELETE", "user/login", true, this::logout);
        on("GET", "user/third", false, this::thirdLogin);
        on("POST", "user/third", true, this::bindThird);
        on("DELETE", "user/third", true, this::unbindThird);
        on("GET", "user/logins", true, r -> loginTypes(r.viewer));
        on("GET", "user/codeLogin", false, this::codeLogin);
        on("POST", "user/phone", true, this::bindPhone);
        on("GET", "shortMessage/code", false, this::sendCode);
        on("PUT", "shortMessage/code", false, this::checkCode);
        on("POST", "user/password", false, r -> setPassword(r, 2));
        on("PUT", "user/password", false, r -> setPassword(r, 3));
        on("GET", "user/info", true, r -> loginBean(r.viewer));
        on("PUT", "user/info", true, this::setUserInfo);
        on("GET", "post/user", false, this::userProfile);
        on("GET", "userRelation/fans", false, r -> relations(r, true));
        on("GET", "userRelation/follows", false, r -> relations(r, false));
        on("POST", "userRelation/follow", true, r -> follow(r, true));
        on("DELETE", "userRelation/follow", true, r -> follow(r, false));
        on("GET", "post/feed", false, this::feed);
        on("GET", "post/info", false, r -> postBean(post(r, "id"), r.viewer));
        on("POST", "post/info", true, this::publish);
        on("DELETE", "post/info", true, this::deletePost);
        on("POST", "post/like", true, r -> vote(r, true, true));
        on("DELETE", "post/like", true, r -> vote(r, true, false));
        on("POST", "post/dislike", true, r -> vote(r, false, true));
        on("DELETE", "post/dislike", true, r -> vote(r, false, false));
        on("GET", "comment/info", false, this::comments);
        on("POST", "comment/info", true, this::addComment);
        on("DELETE", "comment/info", true, this::deleteComment);
        on("POST", "comment/like", true, r -> likeComment(r, true));
        on("DELETE", "comment/like", true, r -> likeComment(r, false));
        on("GET", "topic/info", false, r -> topicBean(topic(r), r.viewer));
        on("GET", "topic/feedHot", false, r -> topicFeed(r, true));
        on("GET", "topic/feedNew", false, r -> topicFeed(r, false));
        on("GET", "topic/data", false, this::topicNames);
        on("GET", "topic/follow", true, this::followedTopics);
        on("POST", "topic/follow", true, r -> followTopic(r, true));
        on("DELETE", "topic/follow", true, r -> followTopic(r, false));
        on("GET", "tag/search", false, r -> obj("tags", first(store.s.hotSearch, intParam(r, "pageSize", 10))));
        on("GET", "tag/similar", false, r -> obj("tags", similarTags(r.param("tag"))));
        on("GET", "image/list", false, this::search);
        on("GET", "message/home", true, this::messageHome);
        on("GET", "message/list", true, this::messageList);
        on("GET", "collection/list", true, this::collections);
        on("POST", "collection/collect", true, r -> collect(r, true));
        on("DELETE", "collection/collect", true, r -> collect(r, false));
        on("GET", "user/image", true, this::works);
        on("DELETE", "user/image", true, this::deleteWorks);
        on("POST", "common/upload", true, r -> obj("urls", urls(upload(r))));
        on("POST", "common/uploadPost", true, r -> obj("urls", urls(upload(r)), "numbers", r.param("numbers")));
        on("POST", "common/uploadFileStore", true, this::uploadFileStore);
        on("POST", "common/uploadFileTemp", true, r -> obj("urls", urls(upload(r))));
        on("POST", "common/uploadUrlStore", true, this::uploadUrlStore);
        on("POST", "report/info", false, this::report);
        on("GET", "templetCategory/list", false, this::templateCategories);
        on("GET", "templet/list", false, this::templates);
        on("GET", "templetImage/list", false, this::templateImages);
        on("GET", "word/category", false, this::wordCategories);
        on("GET", "word/hot", false, r -> obj("words", page(store.s.hotWords, r)));
        on("GET", "word/list", false, this::words);
        on("GET", "font/list", false, this::fonts);
        on("GET", "style/info", false, this::styles);
        on("GET", "appVersion/info", false, this::version);
        on("GET", "common/config", false, r -> config());
    }

    private void on(String method, String path, boolean login, Handler handler) {
        routes.put(method + " " + path, new Route(login, handler));
    }

    boolean has(String method, String path) {
        return routes.containsKey(method + " " + path);
    }

    /** Runs the call; changes are saved to the data folder after any call that is not a GET. */
    Object call(Req req) throws Exception {
        Route route = routes.get(req.method + " " + req.path);
        if (route.login && req.viewer == null) {
            throw tokenError(req);
        }
        Object data = route.handler.handle(req);
        if (!req.method.equals("GET")) {
            store.save();
        }
        return data;
    }

    private static ApiError tokenError(Req req) {
        return new ApiError(req.tokenError, req.tokenError.equals(TOKEN_EXPIRED) ? "登录已过期，请重新登录" : "请先登录");
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A path of this server made absolute; other strings (soqu:// links, outside URLs) stay. */
    String abs(String path) {
        return path != null && path.startsWith("/") ? base + path.substring(1) : path;
    }

    /** An URL of this server kept as its path, so the state does not depend on the port. */
    String rel(String url) {
        return url != null && url.startsWith(base) ? "/" + url.substring(base.length()) : url;
    }

    private static int intParam(Req r, String name, int fallback) throws ApiError {
        String value = r.param(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAM, "参数 " + name + " 不是数字");
        }
    }

    private static int required(Req r, String name) throws ApiError {
        if (r.param(name) == null) {
            throw new ApiError(BAD_PARAM, "缺少参数 " + name);
        }
        return intParam(r, name, 0);
    }

    private static String requiredText(Req r, String name) throws ApiError {
        String value = r.param(name);
        if (value == null) {
            throw new ApiError(BAD_PARAM, "缺少参数 " + name);
        }
        return value;
    }

    /** One page by page (from 1) and pageSize (10 when left out). */
    private static <T> List<T> page(List<T> list, Req r) throws ApiError {
        int page = Math.max(1, intParam(r, "page", 1));
        int size = Math.max(1, intParam(r, "pageSize", 10));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static <T> List<T> first(List<T> list, int count) {
        return new ArrayList<>(list.subList(0, Math.min(list.size(), Math.max(0, count))));
    }

    private static List<Integer> ids(String text) throws ApiError {
        List<Integer> ids = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    try {
                        ids.add(Integer.parseInt(part.trim()));
                    } catch (NumberFormatException e) {
                        throw new ApiError(BAD_PARAM, "无效的 id: " + part);
                    }
                }
            }
        }
        return ids;
    }

    private static String postLink(int postId) {
        return "soqu://feedDetail?body={\"feedId\":" + postId + "}";
    }

    private void sendMessage(int toUserId, int type, User from, String content, String sourceContent, String url, int replyUserId) {
        if (from != null && from.id == toUserId) {
            return;
        }
        Message m = new Message();
        m.id = store.nextId();
        m.toUserId = toUserId;
        m.type = type;
        m.fromUserId = from == null ? 0 : from.id;
        m.content = content;
        m.sourceContent = sourceContent;
        m.url = url;
        m.replyUserId = replyUserId;
        m.gmtCreate = System.currentTimeMillis();
        store.s.messages.add(m);
    }

    private static String summary(String content, List<Integer> images) {
        return content != null ? content : images.isEmpty() ? "" : "[图片]";
    }

    // ------------------------------------------------------------------ beans

    /** 0 not following, 1 following, 2 following each other. */
    private int relation(User viewer, User user) {
        if (viewer == null || !viewer.follows.contains(user.id)) {
            return 0;
        }
        return user.follows.contains(viewer.id) ? 2 : 1;
    }

    private int fansCount(User user) {
        int count = 0;
        for (User u : store.s.users) if (u.follows.contains(user.id)) count++;
        return count;
    }

    private int unread(User user, int type) {
        int count = 0;
        for (Message m : store.s.messages) {
            if (m.toUserId == user.id && !m.status && (type == 0 || m.type == type)) count++;
        }
        return count;
    }

    private Map<String, Object> userBean(User u, User viewer) {
        Map<String, Object> bean = obj("id", u.id, "nickname", u.nickname, "profilePicture", abs(u.profilePicture),
                "sex", u.sex, "birthday", u.birthday, "active", u.active, "fansCount", fansCount(u),
                "followCount", u.follows.size(), "followed", relation(viewer, u));
        if (viewer == u) {
            bean.put("messageCount", unread(u, 0));
        }
        return bean;
    }

    private Map<String, Object> loginBean(User u) {
        Map<String, Object> user = userBean(u, u);
        user.put("apiToken", u.apiToken);
        return obj("user", user);
    }

    Map<String, Object> imageBean(Image i) {
        return obj("gif", i.gif, "id", i.id, "imgName", i.imgName, "urlPrefix", Store.URL_PREFIX,
                "original", obj("frameNum", i.frameNum, "height", i.height, "size", i.size, "width", i.width),
                "finished", i.gif, "imgType", i.imgType);
    }

    private List<Object> imageBeans(List<Integer> ids) {
        List<Object> beans = new ArrayList<>();
        for (int id : ids) {
            Image image = store.image(id);
            if (image != null) beans.add(imageBean(image));
        }
        return beans;
    }

    String imageUrl(Image image) {
        return abs(Store.originalPath(image));
    }

    private List<Comment> replies(Comment parent) {
        List<Comment> replies = new ArrayList<>();
        for (Comment c : store.s.comments) if (c.parentId == parent.id) replies.add(c);
        replies.sort(Comparator.comparingInt(c -> c.id));
        return replies;
    }

    private Map<String, Object> commentBean(Comment c, User viewer) {
        User author = store.user(c.userId);
        List<String> urls = new ArrayList<>();
        for (int id : c.images) {
            Image image = store.image(id);
            if (image != null) urls.add(imageUrl(image));
        }
        Map<String, Object> bean = obj("id", c.id, "postId", c.postId, "userId", c.userId,
                "nickname", author.nickname, "profilePicture", abs(author.profilePicture), "content", c.content,
                "commentCode", c.commentCode, "gmtCreate", c.gmtCreate, "likeCount", c.likes.size(),
                "likeStatus", viewer != null && c.likes.contains(viewer.id), "targetId", c.targetId,
                "imageUrls", urls.isEmpty() ? null : String.join(",", urls), "commentImgs", imageBeans(c.images),
                "replyUserId", c.replyUserId, "replyCount", 0, "lastReplyUserId", 0);
        User replied = store.user(c.replyUserId);
        if (replied != null) {
            bean.put("replyNickname", replied.nickname);
        }
        if (c.parentId == 0) {
            List<Comment> replies = replies(c);
            bean.put("replyCount", replies.size());
            if (!replies.isEmpty()) {
                User last = store.user(replies.get(replies.size() - 1).userId);
                bean.put("lastReplyUserId", last.id);
                bean.put("lastReplyNickname", last.nickname);
            }
        }
        return bean;
    }

    private Map<String, Object> postBean(Post p, User viewer) {
        User owner = store.user(p.userId);
        int commentCount = 0;
        Comment great = null;
        for (Comment c : store.s.comments) {
            if (c.postId != p.id) continue;
            commentCount++;
            if (c.parentId == 0 && !c.likes.isEmpty() && (great == null || c.likes.size() > great.likes.size())) {
                great = c;
            }
        }
        boolean hasTopic = p.topic != null && !p.topic.isEmpty();
        return obj("id", p.id, "userId", p.userId, "nickname", owner.nickname,
                "profilePicture", abs(owner.profilePicture), "content", p.content, "gmtCreate", p.gmtCreate,
                "commentCount", commentCount, "likeCount", p.likes.size(), "dislikeCount", p.dislikes.size(),
                "like", viewer != null && p.likes.contains(viewer.id),
                "dislike", viewer != null && p.dislikes.contains(viewer.id),
                "followed", relation(viewer, owner), "show", !p.showImgs.isEmpty(),
                "showImgs", imageBeans(p.showImgs), "memeImgs", imageBeans(p.memeImgs),
                "topicNames", hasTopic ? p.topic : null, "topic", hasTopic,
                "great", great == null ? null : commentBean(great, viewer));
    }

    private List<Object> postBeans(List<Post> posts, User viewer) {
        List<Object> beans = new ArrayList<>();
        for (Post p : posts) beans.add(postBean(p, viewer));
        return beans;
    }

    private int discussCount(Topic t) {
        int count = 0;
        for (Post p : store.s.posts) if (t.name.equals(p.topic)) count++;
        return count;
    }

    private Map<String, Object> topicBean(Topic t, User viewer) {
        return obj("id", t.id, "name", t.name, "intro", t.intro, "background", abs(t.background),
                "followCount", t.followers.size(), "discussCount", discussCount(t),
                "followed", viewer != null && t.followers.contains(viewer.id));
    }

    private List<Topic> hotTopics() {
        List<Topic> topics = new ArrayList<>(store.s.topics);
        topics.sort((a, b) -> discussCount(b) != discussCount(a) ? discussCount(b) - discussCount(a)
                : b.followers.size() - a.followers.size());
        return topics;
    }

    private Map<String, Object> messageBean(Message m) {
        User from = store.user(m.fromUserId);
        User replied = store.user(m.replyUserId);
        return obj("id", m.id, "userId", m.fromUserId, "nickname", from == null ? "官方" : from.nickname,
                "profilePicture", from == null ? null : abs(from.profilePicture), "type", m.type,
                "content", m.content, "status", m.status, "gmtCreate", m.gmtCreate, "replyUserId", m.replyUserId,
                "replyNickname", replied == null ? null : replied.nickname, "url", abs(m.url),
                "sourceContent", m.sourceContent);
    }

    // ------------------------------------------------------------------ account

    private void issueToken(User u) {
        u.apiToken = UUID.randomUUID().toString().replace("-", "");
        // a login makes a token, and perhaps the account; both outlive a restart, GET logins too
        store.save();
    }

    private Object login(Req r) throws ApiError {
        User u = store.userByMobile(requiredText(r, "username"));
        if (u == null) {
            throw new ApiError(NOT_REGISTERED, "该账号未注册");
        }
        if (u.password == null || !Signing.loginHash(u.password).equals(r.param("password"))) {
            throw new ApiError(WRONG_PASSWORD, u.password == null ? "该账号未设置密码，请用验证码登录" : "账号或密码错误");
        }
        issueToken(u);
        return loginBean(u);
    }

    private Object logout(Req r) {
        r.viewer.apiToken = null;
        r.reason = "已退出登录";
        return null;
    }

    private static int thirdType(Req r) throws ApiError {
        int type = required(r, "type");
        if (type < 2 || type > 4) {
            throw new ApiError(BAD_PARAM, "不支持的登录方式");
        }
        return type;
    }

    private User newUser(String nickname) {
        User u = new User();
        u.id = store.nextId();
        u.nickname = nickname != null ? nickname : "用户" + (1000 + random.nextInt(9000));
        store.s.users.add(u);
        return u;
    }

    private Object thirdLogin(Req r) throws ApiError {
        int type = thirdType(r);
        String username = requiredText(r, "username");
        User u = store.userByThird(type, username);
        if (u == null) {
            u = newUser(r.param("nickname"));
            u.profilePicture = rel(r.param("profilePicture"));
            Third third = new Third();
            third.type = type;
            third.username = username;
            third.nickname = u.nickname;
            u.thirds.add(third);
        }
        issueToken(u);
        return loginBean(u);
    }

    private Object bindThird(Req r) throws ApiError {
        int type = thirdType(r);
        String username = requiredText(r, "username");
        User owner = store.userByThird(type, username);
        if (owner != null && owner != r.viewer) {
            throw new ApiError(CONFLICT, "该账号已绑定其他用户");
        }
        for (Third t : r.viewer.thirds) {
            if (t.type == type && owner == null) {
                throw new ApiError(CONFLICT, "已绑定同类账号，请先解绑");
            }
        }
        if (owner == null) {
            Third third = new Third();
            third.type = type;
            third.username = username;
            third.nickname = r.param("nickname") != null ? r.param("nickname") : r.viewer.nickname;
            r.viewer.thirds.add(third);
        }
        return "绑定成功";
    }

    private Object unbindThird(Req r) throws ApiError {
        int type = thirdType(r);
        if (r.viewer.mobile == null) {
            throw new ApiError(PHONE_NOT_BOUND, "请先绑定手机号");
        }
        if (!r.viewer.thirds.removeIf(t -> t.type == type)) {
            throw new ApiError(NOT_FOUND, "未绑定该账号");
        }
        return "解绑成功";
    }

    private Object loginTypes(User u) {
        List<Object> logins = new ArrayList<>();
        if (u.mobile != null) {
            logins.add(obj("nickname", u.mobile, "type", 1, "userId", u.id));
        }
        for (Third t : u.thirds) {
            logins.add(obj("nickname", t.nickname, "type", t.type, "userId", u.id));
        }
        return obj("id", u.id, "bindPhone", u.mobile != null, "logins", logins);
    }

    private Object codeLogin(Req r) throws ApiError {
        String mobile = requiredText(r, "mobile");
        verifyCode(mobile, 1, r.param("code"));
        User u = store.userByMobile(mobile);
        if (u == null) {
            u = newUser("用户" + mobile.substring(mobile.length() - 4));
            u.mobile = mobile;
        }
        issueToken(u);
        return loginBean(u);
    }

    private Object bindPhone(Req r) throws ApiError {
        String mobile = requiredText(r, "mobile");
        verifyCode(mobile, 4, r.param("code"));
        User owner = store.userByMobile(mobile);
        if (owner != null && owner != r.viewer) {
            throw new ApiError(CONFLICT, "该手机号已绑定其他账号");
        }
        r.viewer.mobile = mobile;
        r.reason = "手机号绑定成功";
        return loginTypes(r.viewer);
    }

    /** The mobile a code call is about: the signed-in user's own for type 2. */
    private String codeMobile(Req r, int type) throws ApiError {
        if (type == 2) {
            if (r.viewer == null) {
                throw tokenError(r);
            }
            if (r.viewer.mobile == null) {
                throw new ApiError(PHONE_NOT_BOUND, "请先绑定手机号");
            }
            return r.viewer.mobile;
        }
        String mobile = requiredText(r, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "手机号格式不正确");
        }
        return mobile;
    }

    private Object sendCode(Req r) throws ApiError {
        int type = required(r, "type");
        if (type < 1 || type > 4) {
            throw new ApiError(BAD_PARAM, "不支持的验证码类型");
        }
        String mobile = codeMobile(r, type);
        User owner = store.userByMobile(mobile);
        if (type == 3 && owner == null) {
            throw new ApiError(NOT_REGISTERED, "该手机号未注册");
        }
        if (type == 4 && owner != null && owner != r.viewer) {
            throw new ApiError(CONFLICT, "该手机号已绑定其他账号");
        }
        Store.Code code = new Store.Code();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        store.codes.put(mobile + "#" + type, code);
        store.lastCodes.put(mobile, code.code);
        // No SMS or voice call is sent from here: the six-digit code is only printed to standard
        // output, and codeType 1 changes nothing but the "voice" label in that line, so a client
        // reads the code from the server's console.
        System.out.println("[SoQuServer] " + ("1".equals(r.param("codeType")) ? "voice" : "SMS") + " code for "
                + mobile + " (type " + type + "): " + code.code);
        r.reason = "验证码已发送";
        return null;
    }

    private void verifyCode(String mobile, int type, String given) throws ApiError {
        String key = mobile + "#" + type;
        Store.Code code = store.codes.get(key);
        if (code == null) {
            throw new ApiError(WRONG_CODE, "请先获取验证码");
        }
        if (!code.code.equals(given)) {
            code.failures++;
            if (code.failures > 3) {
                store.codes.remove(key);
                throw new ApiError(TOO_MANY_CODE_TRIES, "验证码错误次数过多，请重新获取");
            }
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
        store.codes.remove(key);
    }

    private Object checkCode(Req r) throws ApiError {
        int type = required(r, "type");
        String mobile = codeMobile(r, type);
        verifyCode(mobile, type, r.param("code"));
        Store.Ticket ticket = new Store.Ticket();
        ticket.type = type;
        ticket.mobile = mobile;
        User owner = store.userByMobile(mobile);
        ticket.userId = owner == null ? 0 : owner.id;
        String uuid = UUID.randomUUID().toString();
        store.tickets.put(uuid, ticket);
        return uuid;
    }

    /** POST (type 2: change, after a code to the own phone) and PUT (type 3: forgotten). */
    private Object setPassword(Req r, int type) throws ApiError {
        String password = requiredText(r, "password");
        Store.Ticket ticket = store.tickets.get(requiredText(r, "uuid"));
        if (ticket == null || ticket.type != type || store.user(ticket.userId) == null) {
            throw new ApiError(BAD_PARAM, "验证已失效，请重新获取验证码");
        }
        store.tickets.remove(r.param("uuid"));
        store.user(ticket.userId).password = password;
        r.reason = "密码设置成功";
        return null;
    }

    private Object setUserInfo(Req r) throws ApiError {
        User u = r.viewer;
        // param takes an emptied nickname for one left out
        String nickname = r.sent("nickname");
        nickname = nickname != null ? nickname.trim() : u.nickname;
        if (nickname == null || nickname.isEmpty()) {
            throw new ApiError(BAD_PARAM, "请填写昵称");
        }
        u.nickname = nickname;
        if (r.param("sex") != null) {
            u.sex = intParam(r, "sex", u.sex);
        }
        if (r.param("birthday") != null) {
            if (!r.param("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new ApiError(BAD_PARAM, "生日格式应为 yyyy-MM-dd");
            }
            u.birthday = r.param("birthday");
        }
        if (r.param("profilePicture") != null) {
            u.profilePicture = rel(r.param("profilePicture"));
        }
        u.active = 1;
        return loginBean(u);
    }

    // ------------------------------------------------------------------ users

    private User owner(Req r) throws ApiError {
        String id = r.param("ownerId");
        if ((id == null || id.equals("null") || id.equals("0")) && r.viewer != null) {
            return r.viewer;
        }
        User u = id == null || !id.matches("\\d+") ? null : store.user(Integer.parseInt(id));
        if (u == null) {
            throw new ApiError(NOT_FOUND, "用户不存在");
        }
        return u;
    }

    private Object userProfile(Req r) throws ApiError {
        User owner = owner(r);
        List<Post> posts = new ArrayList<>();
        for (Post p : store.s.posts) if (p.userId == owner.id) posts.add(p);
        posts.sort((a, b) -> b.id - a.id);
        return obj("page", intParam(r, "page", 1), "posts", postBeans(page(posts, r), r.viewer),
                "user", userBean(owner, r.viewer));
    }

    private Object relations(Req r, boolean fans) throws ApiError {
        User owner = owner(r);
        List<User> users = new ArrayList<>();
        if (fans) {
            for (User u : store.s.users) if (u.follows.contains(owner.id)) users.add(u);
        } else {
            for (int i = owner.follows.size() - 1; i >= 0; i--) users.add(store.user(owner.follows.get(i)));
        }
        List<Object> rows = new ArrayList<>();
        for (User u : page(users, r)) rows.add(userBean(u, r.viewer));
        return obj("page", intParam(r, "page", 1), "rows", rows);
    }

    private Object follow(Req r, boolean follow) throws ApiError {
        User target = store.user(required(r, "followId"));
        if (target == null) {
            throw new ApiError(NOT_FOUND, "用户不存在");
        }
        if (target == r.viewer) {
            throw new ApiError(BAD_PARAM, "不能关注自己");
        }
        if (follow && !r.viewer.follows.contains(target.id)) {
            r.viewer.follows.add(target.id);
            sendMessage(target.id, 1, r.viewer, r.viewer.nickname + " 关注了你", null,
                    "soqu://fanlist?body={\"ownerId\":" + target.id + "}", 0);
        } else if (!follow) {
            r.viewer.follows.remove(Integer.valueOf(target.id));
        }
        return obj("followed", relation(r.viewer, target));
    }

    // ------------------------------------------------------------------ posts

    private Post post(Req r, String name) throws ApiError {
        Post p = store.post(required(r, name));
        if (p == null) {
            throw new ApiError(POST_DELETED, "该动态已被删除");
        }
        return p;
    }

    private Object feed(Req r) throws ApiError {
        List<Post> posts = new ArrayList<>(store.s.posts);
        posts.sort((a, b) -> b.id - a.id);
        int page = Math.max(1, intParam(r, "page", 1));
        Map<String, Object> feed = obj("page", page, "posts", postBeans(page(posts, r), r.viewer));
        if (page == 1) {
            List<Object> banners = new ArrayList<>();
            for (Store.Banner b : store.s.banners) banners.add(obj("background", abs(b.background), "url", abs(b.url)));
            List<Object> topics = new ArrayList<>();
            for (Topic t : first(hotTopics(), 4)) topics.add(topicBean(t, r.viewer));
            feed.put("banners", banners);
            feed.put("hotTags", store.s.hotTags);
            feed.put("topics", topics);
            feed.put("topicIndex", 2);
        }
        return feed;
    }

    private List<Integer> imagesOf(String urls) throws ApiError {
        List<Integer> ids = new ArrayList<>();
        if (urls != null) {
            for (String url : urls.split(",")) {
                Image image = store.imageByUrl(url.trim());
                if (image == null) {
                    throw new ApiError(BAD_PARAM, "图片不存在: " + url);
                }
                ids.add(image.id);
            }
        }
        return ids;
    }

    private Object publish(Req r) throws ApiError {
        Post p = new Post();
        p.userId = r.viewer.id;
        p.content = r.param("content");
        p.showImgs = imagesOf(r.param("showImages"));
        p.memeImgs = imagesOf(r.param("memeImages"));
        if (p.content == null && p.showImgs.isEmpty() && p.memeImgs.isEmpty()) {
            throw new ApiError(BAD_PARAM, "内容不能为空");
        }
        if (p.content != null && p.content.length() > 1000) {
            throw new ApiError(BAD_PARAM, "文字输入已达上限");
        }
        if (p.showImgs.size() + p.memeImgs.size() > 9) {
            throw new ApiError(BAD_PARAM, "最多发布 9 张图片");
        }
        p.topic = r.param("topic");
        if (p.topic != null && store.topic(p.topic) == null) {
            Topic t = new Topic();
            t.id = store.nextId();
            t.name = p.topic;
            t.intro = "";
            List<Integer> images = p.showImgs.isEmpty() ? p.memeImgs : p.showImgs;
            t.background = images.isEmpty() ? null : Store.originalPath(store.image(images.get(0)));
            store.s.topics.add(t);
        }
        p.id = store.nextId();
        p.gmtCreate = System.currentTimeMillis();
        store.s.posts.add(p);
        r.reason = "发布成功";
        return String.valueOf(p.id);
    }

    private Object deletePost(Req r) throws ApiError {
        Post p = post(r, "id");
        if (p.userId != r.viewer.id) {
            throw new ApiError(FORBIDDEN, "只能删除自己的动态");
        }
        store.s.posts.remove(p);
        store.s.comments.removeIf(c -> c.postId == p.id);
        return "删除成功";
    }

    private Object vote(Req r, boolean like, boolean add) throws ApiError {
        Post p = post(r, "postId");
        Integer me = r.viewer.id;
        List<Integer> list = like ? p.likes : p.dislikes;
        if (!add) {
            list.remove(me);
            return like ? "已取消点赞" : "已取消";
        }
        (like ? p.dislikes : p.likes).remove(me);
        if (!list.contains(me)) {
            list.add(me);
            if (like) {
                sendMessage(p.userId, 2, r.viewer, summary(p.content, p.showImgs.isEmpty() ? p.memeImgs : p.showImgs),
                        p.content, postLink(p.id), 0);
            }
        }
        return like ? "点赞成功" : "操作成功";
    }

    // ------------------------------------------------------------------ comments

    private Comment comment(Req r) throws ApiError {
        Comment c = store.comment(requiredText(r, "commentCode"));
        if (c == null) {
            throw new ApiError(NOT_FOUND, "评论不存在或已删除");
        }
        return c;
    }

    /**
     * Without commentCode: the post's comments, newest first, older than the id cursor. With it:
     * the parent comment and then its replies, oldest first; with an id cursor only the replies
     * after it.
     */
    private Object comments(Req r) throws ApiError {
        int size = Math.max(1, intParam(r, "pageSize", 10));
        int cursor = intParam(r, "id", 0);
        List<Object> beans = new ArrayList<>();
        if (r.param("commentCode") == null) {
            Post p = post(r, "postId");
            List<Comment> top = new ArrayList<>();
            for (Comment c : store.s.comments) {
                if (c.postId == p.id && c.parentId == 0 && (cursor <= 0 || c.id < cursor)) top.add(c);
            }
            top.sort((a, b) -> b.id - a.id);
            for (Comment c : first(top, size)) beans.add(commentBean(c, r.viewer));
        } else {
            Comment c = comment(r);
            Comment parent = c.parentId == 0 ? c : store.comment(c.parentId);
            if (cursor <= 0) {
                beans.add(commentBean(parent, r.viewer));
            }
            List<Comment> replies = new ArrayList<>();
            for (Comment reply : replies(parent)) if (reply.id > cursor) replies.add(reply);
            for (Comment reply : first(replies, size)) beans.add(commentBean(reply, r.viewer));
        }
        return obj("comments", beans);
    }

    private Object addComment(Req r) throws ApiError {
        if (r.viewer.mobile == null) {
            throw new ApiError(PHONE_NOT_BOUND, "请先绑定手机号");
        }
        Comment c = new Comment();
        Comment target = r.param("commentCode") == null ? null : comment(r);
        Post p = r.param("postId") == null && target != null ? store.post(target.postId) : post(r, "postId");
        if (p == null) {
            throw new ApiError(POST_DELETED, "该动态已被删除");
        }
        c.content = r.param("content");
        c.images = ids(r.param("images"));
        for (int id : c.images) {
            if (store.image(id) == null) throw new ApiError(BAD_PARAM, "图片不存在: " + id);
        }
        if (c.content == null && c.images.isEmpty()) {
            throw new ApiError(BAD_PARAM, "评论内容不能为空");
        }
        if (c.images.size() > 3) {
            throw new ApiError(BAD_PARAM, "最多 3 张图片");
        }
        c.id = store.nextId();
        c.postId = p.id;
        c.userId = r.viewer.id;
        c.commentCode = Store.newCommentCode();
        c.gmtCreate = System.currentTimeMillis();
        String text = summary(c.content, c.images);
        if (target != null) {
            c.parentId = target.parentId == 0 ? target.id : target.parentId;
            c.targetId = target.id;
            c.replyUserId = intParam(r, "replyUserId", target.userId);
            sendMessage(c.replyUserId, 3, r.viewer, text, summary(target.content, target.images), postLink(p.id), c.replyUserId);
        } else {
            sendMessage(p.userId, 3, r.viewer, text, p.content, postLink(p.id), 0);
        }
        store.s.comments.add(c);
        r.reason = "评论成功";
        return commentBean(c, r.viewer);
    }

    private Object deleteComment(Req r) throws ApiError {
        Comment c = comment(r);
        Post p = store.post(c.postId);
        if (c.userId != r.viewer.id && (p == null || p.userId != r.viewer.id)) {
            throw new ApiError(FORBIDDEN, "只能删除自己的评论");
        }
        store.s.comments.removeIf(x -> x == c || x.parentId == c.id);
        return "删除成功";
    }

    private Object likeComment(Req r, boolean like) throws ApiError {
        Comment c = comment(r);
        Integer me = r.viewer.id;
        if (!like) {
            c.likes.remove(me);
            return "已取消点赞";
        }
        if (!c.likes.contains(me)) {
            c.likes.add(me);
            sendMessage(c.userId, 2, r.viewer, summary(c.content, c.images), c.content, postLink(c.postId), c.userId);
        }
        return "点赞成功";
    }

    // ------------------------------------------------------------------ topics

    private Topic topic(Req r) throws ApiError {
        Topic t = store.topic(requiredText(r, "name"));
        if (t == null) {
            throw new ApiError(NOT_FOUND, "话题不存在");
        }
        return t;
    }

    private Object topicFeed(Req r, boolean hot) throws ApiError {
        Topic t = topic(r);
        List<Post> posts = new ArrayList<>();
        for (Post p : store.s.posts) if (t.name.equals(p.topic)) posts.add(p);
        posts.sort((a, b) -> hot && a.likes.size() != b.likes.size() ? b.likes.size() - a.likes.size() : b.id - a.id);
        return obj("page", intParam(r, "page", 1), "posts", postBeans(page(posts, r), r.viewer));
    }

    private Object topicNames(Req r) throws ApiError {
        List<String> names = new ArrayList<>();
        for (Topic t : first(hotTopics(), intParam(r, "pageSize", 10))) names.add(t.name);
        return obj("topicNames", names);
    }

    private Object followedTopics(Req r) throws ApiError {
        List<Topic> topics = new ArrayList<>();
        for (Topic t : store.s.topics) if (t.followers.contains(r.viewer.id)) topics.add(t);
        List<Object> beans = new ArrayList<>();
        for (Topic t : page(topics, r)) beans.add(topicBean(t, r.viewer));
        return obj("topics", beans);
    }

    private Object followTopic(Req r, boolean follow) throws ApiError {
        Topic t = store.topic(required(r, "topicId"));
        if (t == null) {
            throw new ApiError(NOT_FOUND, "话题不存在");
        }
        t.followers.remove(Integer.valueOf(r.viewer.id));
        if (follow) {
            t.followers.add(r.viewer.id);
        }
        return follow ? "关注成功" : "已取消关注";
    }

    // ------------------------------------------------------------------ search

    private static boolean matches(String tag, String word) {
        String a = tag.toLowerCase();
        String b = word.toLowerCase();
        return a.contains(b) || b.contains(a);
    }

    private List<String> similarTags(String word) {
        Set<String> all = new LinkedHashSet<>(store.s.hotSearch);
        all.addAll(store.s.hotTags);
        for (Topic t : store.s.topics) all.add(t.name);
        for (Image i : store.s.images) all.addAll(i.tags);
        List<String> similar = new ArrayList<>();
        if (word != null) {
            for (String tag : all) if (tag.toLowerCase().contains(word.toLowerCase())) similar.add(tag);
        }
        similar.sort(Comparator.comparingInt(String::length));
        return first(similar, 10);
    }

    private List<Image> imagesTagged(String word) {
        List<Image> found = new ArrayList<>();
        for (Image image : store.s.images) {
            for (String tag : image.tags) {
                if (matches(tag, word)) {
                    found.add(image);
                    break;
                }
            }
        }
        found.sort((a, b) -> b.id - a.id);
        return found;
    }

    /**
     * With check on, sensitive words are refused and a word that finds nothing is replaced by the first similar
     * tag that finds something, named in adviceTag; check=false searches the word as typed.
     */
    private Object search(Req r) throws ApiError {
        String word = requiredText(r, "tag").trim();
        for (String banned : store.s.bannedWords) {
            if (word.contains(banned)) throw new ApiError(BANNED_WORD, "搜索词不合规");
        }
        String check = r.param("check");
        boolean checked = !"false".equals(check) && !"0".equals(check);
        if (checked) {
            for (String sensitive : store.s.sensitiveWords) {
                if (word.contains(sensitive)) throw new ApiError(SENSITIVE_WORD, "搜索词包含敏感内容");
            }
        }
        List<Image> found = imagesTagged(word);
        String advice = null;
        if (checked && found.isEmpty()) {
            for (String tag : similarTags(word)) {
                List<Image> corrected = imagesTagged(tag);
                if (!tag.equals(word) && !corrected.isEmpty()) {
                    advice = tag;
                    found = corrected;
                    break;
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Image image : page(found, r)) rows.add(imageBean(image));
        List<String> topics = new ArrayList<>();
        for (Topic t : store.s.topics) if (matches(t.name, advice == null ? word : advice)) topics.add(t.name);
        return obj("page", intParam(r, "page", 1), "rows", rows, "total", found.size(), "adviceTag", advice,
                "topics", topics);
    }

    // ------------------------------------------------------------------ messages

    private Object messageHome(Req r) {
        List<Object> rows = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            Message last = null;
            for (Message m : store.s.messages) {
                if (m.toUserId == r.viewer.id && m.type == type && (last == null || m.id > last.id)) last = m;
            }
            if (last == null) {
                rows.add(obj("id", 0, "type", type, "notReadCount", 0));
            } else {
                User from = store.user(last.fromUserId);
                rows.add(obj("id", last.id, "userId", last.fromUserId, "nickname", from == null ? "官方" : from.nickname,
                        "content", last.content, "type", type, "notReadCount", unread(r.viewer, type),
                        "replyUserId", last.replyUserId));
            }
        }
        return obj("messages", rows);
    }

    /** Newest first, older than maxId; the messages sent are read from then on. */
    private Object messageList(Req r) throws ApiError {
        int type = required(r, "type");
        int maxId = intParam(r, "maxId", 0);
        List<Message> list = new ArrayList<>();
        for (Message m : store.s.messages) {
            if (m.toUserId == r.viewer.id && m.type == type && (maxId <= 0 || m.id < maxId)) list.add(m);
        }
        list.sort((a, b) -> b.id - a.id);
        List<Object> beans = new ArrayList<>();
        for (Message m : first(list, intParam(r, "pageSize", 10))) {
            beans.add(messageBean(m));
            m.status = true;
        }
        store.save();
        return obj("messages", beans);
    }

    // ------------------------------------------------------------------ collections, works, uploads

    private Object collections(Req r) throws ApiError {
        List<Integer> ids = new ArrayList<>(r.viewer.collections);
        Collections.reverse(ids);
        return obj("page", intParam(r, "page", 1), "rows", imageBeans(page(ids, r)));
    }

    private Object collect(Req r, boolean add) throws ApiError {
        List<Integer> ids = ids(requiredText(r, "imageIds"));
        for (Integer id : ids) {
            if (store.image(id) == null) {
                throw new ApiError(NOT_FOUND, "图片不存在: " + id);
            }
            r.viewer.collections.remove(id);
            if (add) {
                r.viewer.collections.add(id);
            }
        }
        return add ? "收藏成功" : "已取消收藏";
    }

    private Object works(Req r) throws ApiError {
        List<Integer> ids = new ArrayList<>();
        for (Image image : store.s.images) if (image.work && image.ownerId == r.viewer.id) ids.add(image.id);
        Collections.reverse(ids);
        return obj("page", intParam(r, "page", 1), "rows", imageBeans(page(ids, r)));
    }

    private Object deleteWorks(Req r) throws ApiError {
        for (int id : ids(requiredText(r, "imageIds"))) {
            Image image = store.image(id);
            if (image == null || !image.work || image.ownerId != r.viewer.id) {
                throw new ApiError(NOT_FOUND, "作品不存在: " + id);
            }
            image.work = false;
        }
        return "删除成功";
    }

    private List<Image> upload(Req r) throws ApiError, IOException {
        if (r.parts.isEmpty()) {
            throw new ApiError(BAD_PARAM, "没有上传文件");
        }
        List<Image> images = new ArrayList<>();
        for (Part part : r.parts) {
            Image image = store.addImage(part.data, r.viewer.id);
            if (image == null) {
                throw new ApiError(BAD_PARAM, "不是可识别的图片: " + part.filename);
            }
            images.add(image);
        }
        return images;
    }

    private List<String> urls(List<Image> images) {
        List<String> urls = new ArrayList<>();
        for (Image image : images) urls.add(imageUrl(image));
        return urls;
    }

    private Object uploadFileStore(Req r) throws Exception {
        List<Object> beans = new ArrayList<>();
        for (Image image : upload(r)) beans.add(imageBean(image));
        return obj("images", beans);
    }

    /** Keeps an image this server serves as the user's work (type 2: made from a template). */
    private Object uploadUrlStore(Req r) throws ApiError {
        Image source = store.imageByUrl(requiredText(r, "imageUrl"));
        if (source == null) {
            throw new ApiError(BAD_PARAM, "图片地址无效");
        }
        Image image = source;
        if (source.ownerId != r.viewer.id) {
            image = new Image();
            image.id = store.nextId();
            image.imgName = UUID.randomUUID().toString().replace("-", "");
            image.file = source.file;
            image.format = source.format;
            image.gif = source.gif;
            image.width = source.width;
            image.height = source.height;
            image.frameNum = source.frameNum;
            image.size = source.size;
            image.ownerId = r.viewer.id;
            image.gmtCreate = System.currentTimeMillis();
            store.s.images.add(image);
        }
        image.work = true;
        image.imgType = intParam(r, "type", 0) == 2 ? 620 : 610;
        return imageBean(image);
    }

    private Object report(Req r) throws ApiError {
        Store.Report report = new Store.Report();
        report.type = required(r, "type");
        report.reason = r.param("reason");
        boolean exists;
        if (r.param("imageId") != null) {
            exists = store.image(intParam(r, "imageId", 0)) != null;
            report.targetId = "image:" + r.param("imageId");
        } else if (r.param("postId") != null) {
            exists = store.post(intParam(r, "postId", 0)) != null;
            report.targetId = "post:" + r.param("postId");
        } else if (r.param("commentId") != null) {
            exists = store.comment(intParam(r, "commentId", 0)) != null;
            report.targetId = "comment:" + r.param("commentId");
        } else {
            throw new ApiError(BAD_PARAM, "缺少举报对象");
        }
        if (!exists) {
            throw new ApiError(NOT_FOUND, "举报的内容不存在");
        }
        report.id = store.nextId();
        report.userId = r.viewer == null ? 0 : r.viewer.id;
        report.gmtCreate = System.currentTimeMillis();
        store.s.reports.add(report);
        return "举报成功";
    }

    // ------------------------------------------------------------------ catalogues

    private Object templateCategories(Req r) throws ApiError {
        int type = intParam(r, "type", 0);
        List<Object> rows = new ArrayList<>();
        for (Store.TemplateCategory c : store.s.templateCategories) {
            if (type == 0 || c.type == type) rows.add(obj("categoryName", c.categoryName, "id", c.id));
        }
        return obj("category", rows);
    }

    private Object templates(Req r) throws ApiError {
        int categoryId = required(r, "categoryId");
        List<Object> rows = new ArrayList<>();
        for (Store.Template t : store.s.templates) {
            if (t.categoryId == categoryId) {
                rows.add(obj("categoryCode", t.categoryCode, "cover", abs(t.cover), "intro", t.intro, "id", t.id,
                        "sourceName", t.sourceName, "templetName", t.templetName));
            }
        }
        return obj("templets", rows);
    }

    List<Image> templateImages(String categoryCode) {
        List<Image> images = new ArrayList<>();
        for (Image image : store.s.images) if (categoryCode.equals(image.categoryCode)) images.add(image);
        return images;
    }

    /** A template's images; all of them when page and pageSize are left out. */
    private Object templateImages(Req r) throws ApiError {
        List<Image> images = templateImages(requiredText(r, "categoryCode"));
        List<Object> rows = new ArrayList<>();
        for (Image image : r.param("page") == null && r.param("pageSize") == null ? images : page(images, r)) {
            String url = imageUrl(image);
            rows.add(obj("id", image.id, "createDetail", String.join(" ", image.tags), "isMake", false,
                    "previewUrl", image.gif == 1 ? abs("/" + Store.URL_PREFIX + "/static/" + image.imgName + ".jpg") : url,
                    "url", url, "gif", image.gif));
        }
        return obj("images", rows);
    }

    private Object wordCategories(Req r) {
        List<String> names = new ArrayList<>();
        for (Store.WordCategory c : store.s.wordCategories) names.add(c.name);
        return obj("categorys", names);
    }

    private Object words(Req r) throws ApiError {
        String tag = r.param("tag");
        List<String> words = new ArrayList<>();
        for (Store.WordCategory c : store.s.wordCategories) {
            if (tag == null || c.name.equals(tag)) words.addAll(c.words);
        }
        return obj("words", page(words, r));
    }

    private Object fonts(Req r) throws IOException {
        List<Object> rows = new ArrayList<>();
        for (Store.Font f : store.s.fonts) {
            rows.add(obj("id", f.id, "imageUrl", abs(f.imageUrl), "downloadUrl", abs("/files/font/" + f.id + ".ttf"),
                    "size", store.fileBytes(f.file).length, "progress", 0));
        }
        return obj("fonts", rows);
    }

    private Object styles(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Store.Style s : store.s.styles) {
            rows.add(obj("id", s.id, "previewUrl", abs(s.previewUrl), "fontColor", s.fontColor,
                    "strokeColor", s.strokeColor, "fontSize", s.fontSize, "strokeWidth", s.strokeWidth,
                    "textAlpha", s.textAlpha));
        }
        return obj("styles", rows);
    }

    /** Compares dotted versions number by number. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /** type 0 up to date, 1 update offered, 2 update required (below minVersion). */
    private Object version(Req r) {
        Store.Version v = store.s.version;
        String current = r.param("version") == null ? "0" : r.param("version");
        int type = compareVersions(current, v.appVersion) >= 0 ? 0 : compareVersions(current, v.minVersion) < 0 ? 2 : 1;
        return obj("type", type, "appVersion", v.appVersion, "description", v.description, "url", abs(v.url));
    }

    private Object config() {
        return obj("download", abs("/web/download.html"), "agreement", abs("/web/agreement.html"),
                "post", abs("/web/post.html?id="), "about", abs("/web/about.html"),
                "topic", abs("/web/topic.html?name="), "secret", abs("/web/disclaimer.html"),
                "user", abs("/web/user.html?id="));
    }
}
