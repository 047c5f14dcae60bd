/*
 * Callbacks for an edit menu: show and hide events, plus rotate, reset, progress, scale-mode and
 * ratio commands.
 */
package com.garbevia.client.experssion;

public interface OnEditMenuListener {

    void onMenuShown();
    void onMenuHidden();

    void setProgress(int progress);
    void rotate90();
    void reduction();
    void setFreeScale(boolean free);
    void setAspectRatio(float ratio);
}
