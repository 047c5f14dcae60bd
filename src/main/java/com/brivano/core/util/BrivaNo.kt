/*
 * Runs the given block at once when called on the main looper's thread; otherwise it launches a
 * coroutine on the UI dispatcher to run it.
 */
package com.brivano.core.util

import android.os.Looper

import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.android.UI

object BrivaNo {

    fun<T> callback(body: () -> T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            body()
        }
        else {
            launch(UI) {
                body()
            }
        }
    }
}
