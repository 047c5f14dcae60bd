/*
 * Callback contract with a single no-argument notification method, loadComplete, for implementers.
 */
package com.garbevia.client.expression.mosaic;

public interface IMosaicViewListener {
    void loadComplete();
}
