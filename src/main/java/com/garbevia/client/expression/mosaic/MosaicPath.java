/*
 * Mutable public-field holder grouping an Android Path, a float width and a MosaicUtil effect.
 */
package com.garbevia.client.expression.mosaic;

import android.graphics.Path;

import com.garbevia.client.expression.utils.MosaicUtil;

public class MosaicPath {
    public Path drawPath;
    public float paintWidth;
    public MosaicUtil.Effect effect;
}
