package com.garbevia.client.thirdpart;

import com.umeng.socialize.UMShareListener;

/**
 * Share callbacks: onStart, onResult, onError and onCancel, each with the platform. It is handed
 * to the share SDK as is.
 */
public interface OnShareListener extends UMShareListener {
}
