// Stand-in for the Tencent X5 browser SDK (not served by any registry): settings of the X5 WebView
// stand-in, passed to the system WebView's settings. App cache, plugin and render-priority
// settings have no system counterpart any more and are not applied.
package com.tencent.smtt.sdk;

/**
 * Only SINGLE_COLUMN is defined here, while the X5 enum, like android.webkit's, also has NORMAL
 * and NARROW_COLUMNS; setLayoutAlgorithm maps by name, so any constant added must exist in
 * android.webkit.WebSettings.LayoutAlgorithm.
 */
public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setAllowContentAccess(boolean allow) {
        settings.setAllowContentAccess(allow);
    }

    public void setRenderPriority(RenderPriority priority) {
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setDatabaseEnabled(boolean enabled) {
        settings.setDatabaseEnabled(enabled);
    }

    public void setDatabasePath(String path) {
        settings.setDatabasePath(path);
    }

    public void setAppCachePath(String path) {
    }

    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setGeolocationEnabled(boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    public void setPluginState(PluginState state) {
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    /**
     * Only HIGH is defined, where the SDK also offers NORMAL and LOW.
     */
    public enum RenderPriority {
        HIGH
    }

    public enum LayoutAlgorithm {
        SINGLE_COLUMN
    }

    /**
     * Only ON_DEMAND is defined, where the SDK also offers ON and OFF.
     */
    public enum PluginState {
        ON_DEMAND
    }
}
