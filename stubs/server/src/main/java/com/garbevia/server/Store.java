package com.garbevia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * The server's state: users, posts, comments, topics, messages, images and the maker's catalogues.
 * Seeded from the JSON files under /seed on the class path, kept in memory and written back to
 * state.json in the data folder after each change; a later start on the same folder reads that file.
 */
final class Store {

    static final String[] SEED_FILES = {"seed/users.json", "seed/content.json", "seed/catalogue.json"};
    static final String URL_PREFIX = "img";

    static final class User {
        int id;
        String mobile;
        /** md5 of the password, as set/reset sends it; login compares md5(salt + this). */
        String password;
        String nickname;
        String profilePicture;
        int sex;
        String birthday;
        int active;
        String apiToken;
        List<Integer> follows = new ArrayList<>();
        List<Integer> collections = new ArrayList<>();
        List<Third> thirds = new ArrayList<>();
    }

    static final class Third {
        int type;
        String username;
        String nickname;
    }

    static final class Image {
        int id;
        String imgName;
        /** "seed/x.gif" on the class path, or "uploads/x.png" under the data folder. */
        String file;
        String format;
        int gif;
        int width;
        int height;
        int frameNum;
        int size;
        int ownerId;
        /** Stored by its owner as a made expression: listed under user/image. */
        boolean work;
        int imgType = 610;
        String categoryCode;
        List<String> tags = new ArrayList<>();
        long gmtCreate;
    }

    static final class Post {
        int id;
        int userId;
        String content;
        String topic;
        List<Integer> showImgs = new ArrayList<>();
        List<Integer> memeImgs = new ArrayList<>();
        List<Integer> likes = new ArrayList<>();
        List<Integer> dislikes = new ArrayList<>();
        long gmtCreate;
    }

    static final class Comment {
        int id;
        int postId;
        int userId;
        String content;
        List<Integer> images = new ArrayList<>();
        String commentCode;
        /** 0 for a comment on the post, else the comment this reply sits under. */
        int parentId;
        /** The comment or reply answered (0 for a comment on the post). */
        int targetId;
        int replyUserId;
        List<Integer> likes = new ArrayList<>();
        long gmtCreate;
    }

    static final class Topic {
        int id;
        String name;
        String intro;
        String background;
        List<Integer> followers = new ArrayList<>();
    }

    static final class Message {
        int id;
        int toUserId;
        /** 1 system, 2 likes, 3 comments and replies. */
        int type;
        int fromUserId;
        String content;
        String sourceContent;
        String url;
        int replyUserId;
        boolean status;
        long gmtCreate;
    }

    static final class Report {
        int id;
        int userId;
        int type;
        String targetId;
        String reason;
        long gmtCreate;
    }

    static final class Banner {
        String background;
        String url;
    }

    static final class TemplateCategory {
        int id;
        int type;
        String categoryName;
    }

    static final class Template {
        int id;
        int categoryId;
        String categoryCode;
        String cover;
        String intro;
        String sourceName;
        String templetName;
    }

    static final class WordCategory {
        String name;
        List<String> words = new ArrayList<>();
    }

    static final class Font {
        int id;
        String file;
        String imageUrl;
    }

    static final class Style {
        int id;
        String previewUrl;
        String fontColor;
        String strokeColor;
        int fontSize;
        int strokeWidth;
        int textAlpha;
    }

    static final class Version {
        String appVersion;
        String minVersion;
        String description;
        String url;
    }

    static final class State {
        int seq;
        List<User> users;
        List<Image> images;
        List<Topic> topics;
        List<Post> posts;
        List<Comment> comments;
        List<Message> messages;
        List<Report> reports;
        List<String> feedbacks;
        List<Banner> banners;
        List<String> hotTags;
        List<String> hotSearch;
        List<String> sensitiveWords;
        List<String> bannedWords;
        List<TemplateCategory> templateCategories;
        List<Template> templates;
        List<WordCategory> wordCategories;
        List<String> hotWords;
        List<Font> fonts;
        List<Style> styles;
        Version version;
    }

    /** A verification code sent to a mobile for one purpose (shortMessage/code type). */
    static final class Code {
        String code;
        int failures;
    }

    /** What PUT shortMessage/code hands out: the uuid a password call then brings back. */
    static final class Ticket {
        int type;
        String mobile;
        int userId;
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    final File dataDir;
    State s;
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Ticket> tickets = new HashMap<>();
    private final Map<String, byte[]> resources = new HashMap<>();

    private Store(File dataDir) {
        this.dataDir = dataDir;
    }

    static Store open(File dataDir) throws IOException {
        Store store = new Store(dataDir);
        File stateFile = new File(dataDir, "state.json");
        if (stateFile.isFile()) {
            store.s = GSON.fromJson(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8), State.class);
        } else {
            store.s = new State();
            for (String name : SEED_FILES) {
                merge(GSON.fromJson(new String(store.resource(name), StandardCharsets.UTF_8), State.class), store.s);
            }
            store.prepareSeed();
            store.save();
        }
        return store;
    }

    private static void merge(State from, State into) {
        try {
            for (Field field : State.class.getDeclaredFields()) {
                if (field.get(from) != null && !field.getType().isPrimitive()) {
                    field.set(into, field.get(from));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills in what the seed files leave out: lists, image sizes read from the files, codes and times. */
    private void prepareSeed() throws IOException {
        try {
            for (Field field : State.class.getDeclaredFields()) {
                if (field.getType() == List.class && field.get(s) == null) {
                    field.set(s, new ArrayList<>());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        int max = 0;
        for (User u : s.users) max = Math.max(max, u.id);
        for (Image i : s.images) max = Math.max(max, i.id);
        for (Topic t : s.topics) max = Math.max(max, t.id);
        for (Post p : s.posts) max = Math.max(max, p.id);
        for (Comment c : s.comments) max = Math.max(max, c.id);
        for (Message m : s.messages) max = Math.max(max, m.id);
        s.seq = max;
        long now = System.currentTimeMillis();
        for (Image image : s.images) {
            describe(image, imageBytes(image));
            image.gmtCreate = now - (max - image.id) * 60_000L;
        }
        for (Post p : s.posts) p.gmtCreate = now - (max - p.id) * 3_600_000L;
        for (Comment c : s.comments) {
            c.gmtCreate = now - (max - c.id) * 600_000L;
            c.commentCode = newCommentCode();
        }
        for (Message m : s.messages) m.gmtCreate = now - (max - m.id) * 300_000L;
    }

    synchronized void save() {
        try {
            Files.write(new File(dataDir, "state.json").toPath(), GSON.toJson(s).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("[SoQuServer] could not write state: " + e);
        }
    }

    int nextId() {
        return ++s.seq;
    }

    static String newCommentCode() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    byte[] resource(String name) throws IOException {
        byte[] bytes = resources.get(name);
        if (bytes == null) {
            try (InputStream in = Store.class.getClassLoader().getResourceAsStream(name)) {
                if (in == null) {
                    throw new IOException("missing resource " + name);
                }
                bytes = readAll(in);
            }
            resources.put(name, bytes);
        }
        return bytes;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A file named by a seed resource path or a path under the data folder. */
    byte[] fileBytes(String file) throws IOException {
        return file.startsWith("seed/") ? resource(file) : Files.readAllBytes(new File(dataDir, file).toPath());
    }

    byte[] imageBytes(Image image) throws IOException {
        return fileBytes(image.file);
    }

    // ------------------------------------------------------------------ look-ups

    User user(int id) {
        for (User u : s.users) if (u.id == id) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : s.users) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    User userByThird(int type, String username) {
        for (User u : s.users) {
            for (Third t : u.thirds) if (t.type == type && t.username.equals(username)) return u;
        }
        return null;
    }

    Image image(int id) {
        for (Image i : s.images) if (i.id == id) return i;
        return null;
    }

    Image imageByName(String name) {
        for (Image i : s.images) if (i.imgName.equals(name)) return i;
        return null;
    }

    /** The image an image URL of this server names: /img/{variant}/{imgName}.{ext}. */
    Image imageByUrl(String url) {
        int at = url == null ? -1 : url.indexOf("/" + URL_PREFIX + "/");
        if (at < 0) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        int dot = name.lastIndexOf('.');
        return imageByName(dot > 0 ? name.substring(0, dot) : name);
    }

    Post post(int id) {
        for (Post p : s.posts) if (p.id == id) return p;
        return null;
    }

    Comment comment(String commentCode) {
        for (Comment c : s.comments) if (c.commentCode.equals(commentCode)) return c;
        return null;
    }

    Comment comment(int id) {
        for (Comment c : s.comments) if (c.id == id) return c;
        return null;
    }

    Topic topic(String name) {
        for (Topic t : s.topics) if (t.name.equals(name)) return t;
        return null;
    }

    Topic topic(int id) {
        for (Topic t : s.topics) if (t.id == id) return t;
        return null;
    }

    // ------------------------------------------------------------------ images

    static String originalPath(Image image) {
        return "/" + URL_PREFIX + "/original/" + image.imgName + ".gif";
    }

    /** Reads format, size and frame count from the file itself; false when it is no image ImageIO reads. */
    static boolean describe(Image image, byte[] data) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return false;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                image.format = reader.getFormatName().toLowerCase();
                image.width = reader.getWidth(0);
                image.height = reader.getHeight(0);
                image.frameNum = Math.max(1, reader.getNumImages(true));
                image.size = data.length;
                image.gif = image.format.equals("gif") ? 1 : 0;
            } finally {
                reader.dispose();
            }
        }
        return image.width > 0 && image.height > 0;
    }

    /** Stores an uploaded file under uploads/ and records it; null when it is not an image. */
    Image addImage(byte[] data, int ownerId) throws IOException {
        Image image = new Image();
        if (!describe(image, data)) {
            return null;
        }
        image.id = nextId();
        image.imgName = UUID.randomUUID().toString().replace("-", "");
        String ext = image.format.equals("jpeg") ? "jpg" : image.format;
        image.file = "uploads/" + image.imgName + "." + ext;
        File file = new File(dataDir, image.file);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        image.ownerId = ownerId;
        image.gmtCreate = System.currentTimeMillis();
        s.images.add(image);
        return image;
    }

    /** The first frame as a JPEG, for the static/ image URLs. */
    byte[] firstFrameJpeg(Image image) throws IOException {
        BufferedImage frame = ImageIO.read(new ByteArrayInputStream(imageBytes(image)));
        BufferedImage rgb = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(frame, 0, 0, java.awt.Color.WHITE, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", out);
        return out.toByteArray();
    }
}
