package com.garbevia.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request signing as the app's EncryptionController makes it, and the password hashing of its
 * LoginModel.
 */
final class Signing {

    static final String APP_SECRET = "YOUR_APP_SECRET";

    /** The salt LoginModel puts before md5(password). */
    static final String PASSWORD_SALT = "<PASSWORD_SALT>";

    private Signing() {
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The signed text: every parameter but appKey, plus url=<encoded path> and appSecret, sorted by
     * name and joined as k=v&amp;... with decoded values.
     */
    static String content(Map<String, String> params, String encodedPath) {
        List<String> names = new ArrayList<>(params.keySet());
        names.remove("url");
        names.remove("appSecret");
        names.add("url");
        names.add("appSecret");
        Collections.sort(names);
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (name.equals("appKey")) {
                continue;
            }
            String value = name.equals("url") ? encodedPath
                    : name.equals("appSecret") ? APP_SECRET : params.get(name);
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(name).append('=').append(value);
        }
        return builder.toString();
    }

    /** What user/login carries: md5(salt + md5(password)), from the md5(password) set/reset sends. */
    static String loginHash(String passwordMd5) {
        return md5(PASSWORD_SALT + passwordMd5);
    }
}
