// Stand-in for the Tencent X5 browser SDK (not served by any registry): a value handed back to a
// page, such as picked file Uris.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
