// Stand-in for the Tencent X5 browser SDK (not served by any registry): only named as a callback
// parameter type; this stand-in never passes one (HTTP and SSL errors are not forwarded).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceResponse {
}
