package com.garbevia.server;

import com.garbevia.server.Store.Image;
import com.garbevia.server.Store.Post;
import com.garbevia.server.Store.Topic;
import com.garbevia.server.Store.User;

import java.util.Map;

/**
 * The web pages the app opens: the ones common/config names (agreement, disclaimer, about,
 * download, post/topic/user share pages), the feedback page and the template editor, whose images
 * post {"cmd":"save","src":URL} to the app's "jsHandler" bridge.
 */
final class Pages {

    private final Store store;
    private final Api api;

    Pages(Store store, Api api) {
        this.store = store;
        this.api = api;
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#333}"
                + "img{max-width:100%}.grid img{width:30%;margin:1%;border:1px solid #ddd;border-radius:6px}"
                + "</style></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    /** The page for a path under /web/, or null when there is none. */
    String render(String name, Map<String, String> query, Map<String, String> form) {
        switch (name) {
            case "agreement.html":
                return page("用户协议", "<p>欢迎使用本应用。注册或登录即表示你同意遵守社区规范：不发布违法、侵权、"
                        + "低俗内容；尊重他人，文明交流。</p><p>你上传的内容归你所有，你授权本应用为提供服务而展示这些内容。</p>");
            case "disclaimer.html":
                return page("免责声明", "<p>用户发布的表情与图片仅代表其个人观点。若内容侵犯了你的权益，"
                        + "请通过举报或意见反馈联系我们，我们会及时处理。</p>");
            case "about.html":
                return page("关于我们", "<p>一个制作、分享表情的小社区。</p>");
            case "download.html":
                return page("下载应用", "<p>最新版本：" + escape(store.s.version.appVersion) + "</p><p>"
                        + escape(store.s.version.description) + "</p>");
            case "feedback":
                return feedback(form);
            case "editor.html":
                return editor();
            case "post.html":
                return post(query.get("id"));
            case "topic.html":
                return topic(query.get("name"));
            case "user.html":
                return user(query.get("id"));
            default:
                return null;
        }
    }

    /**
     * Opened by POST with nickname, avatar and openid (LoginBean.getFeedbackAuth) or by GET; its
     * form posts the feedback text back here.
     */
    private String feedback(Map<String, String> form) {
        StringBuilder body = new StringBuilder();
        String content = form.get("content");
        if (content != null && !content.trim().isEmpty()) {
            store.s.feedbacks.add("openid=" + form.get("openid") + ": " + content.trim());
            store.save();
            body.append("<p>感谢你的反馈，我们会尽快处理。</p>");
        } else {
            String nickname = form.get("nickname");
            if (nickname != null) {
                body.append("<p>你好，").append(escape(nickname)).append("</p>");
            }
            body.append("<form method=\"post\" action=\"feedback\">")
                    .append("<input type=\"hidden\" name=\"openid\" value=\"").append(escape(form.get("openid"))).append("\">")
                    .append("<textarea name=\"content\" rows=\"6\" style=\"width:100%\" placeholder=\"请描述你遇到的问题\"></textarea>")
                    .append("<p><button type=\"submit\">提交</button></p></form>");
        }
        return page("意见反馈", body.toString());
    }

    /** Template images to pick; a tap hands the picked image's URL to the app to edit. */
    private String editor() {
        StringBuilder body = new StringBuilder("<p>点选一个模板开始制作</p><div class=\"grid\">");
        for (Store.Template t : store.s.templates) {
            for (Image image : api.templateImages(t.categoryCode)) {
                body.append("<img alt=\"").append(escape(t.templetName)).append("\" src=\"")
                        .append(escape(api.imageUrl(image))).append("\" onclick=\"save(this.src)\">");
            }
        }
        body.append("</div><p><button onclick=\"send({cmd:'goBack'})\">返回</button></p><script>")
                .append("function send(m){if(window.jsHandler){window.jsHandler.postMessage(JSON.stringify(m));}}")
                .append("function save(src){send({cmd:'save',src:src});}</script>");
        return page("表情模板", body.toString());
    }

    private String images(Post p) {
        StringBuilder body = new StringBuilder("<div class=\"grid\">");
        for (int id : p.showImgs.isEmpty() ? p.memeImgs : p.showImgs) {
            Image image = store.image(id);
            if (image != null) body.append("<img src=\"").append(escape(api.imageUrl(image))).append("\">");
        }
        return body.append("</div>").toString();
    }

    private String post(String id) {
        Post p = id != null && id.matches("\\d+") ? store.post(Integer.parseInt(id)) : null;
        if (p == null) {
            return page("动态", "<p>该动态已被删除</p>");
        }
        User owner = store.user(p.userId);
        return page(owner.nickname + " 的动态", "<p>" + escape(p.content) + "</p>" + images(p)
                + "<p>" + p.likes.size() + " 人赞过</p>");
    }

    private String topic(String name) {
        Topic t = name == null ? null : store.topic(name);
        if (t == null) {
            return page("话题", "<p>话题不存在</p>");
        }
        StringBuilder body = new StringBuilder("<p>" + escape(t.intro) + "</p>");
        for (Post p : store.s.posts) {
            if (t.name.equals(p.topic)) body.append("<p>").append(escape(p.content)).append("</p>").append(images(p));
        }
        return page("#" + t.name + "#", body.toString());
    }

    private String user(String id) {
        User u = id != null && id.matches("\\d+") ? store.user(Integer.parseInt(id)) : null;
        if (u == null) {
            return page("个人主页", "<p>用户不存在</p>");
        }
        StringBuilder body = new StringBuilder();
        if (u.profilePicture != null) {
            body.append("<img style=\"width:64px\" src=\"").append(escape(api.abs(u.profilePicture))).append("\">");
        }
        for (Post p : store.s.posts) {
            if (p.userId == u.id) body.append("<p>").append(escape(p.content)).append("</p>").append(images(p));
        }
        return page(u.nickname + " 的主页", body.toString());
    }
}
