/*
 * Callbacks for a bitmap export: the finished frame, or its error.
 */
package com.brivano.core

import android.graphics.Bitmap

/**
 * Export Listener.
 */
interface OnExportBitmapListener {
    fun onExport(bitmap: Bitmap)
    fun onError(throwable: Throwable)
}
