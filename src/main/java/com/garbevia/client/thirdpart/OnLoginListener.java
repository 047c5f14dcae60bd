package com.garbevia.client.thirdpart;

import java.util.Map;

/**
 * Result of a third-party login. userInfo carries the platform's profile: uid (unionid for QQ),
 * name and iconurl.
 */
public interface OnLoginListener {

    void onResult(Map<String, String> userInfo);

    void onError(Throwable throwable);

    void onCancel();
}
