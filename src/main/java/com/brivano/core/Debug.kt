/*
 * Sends debug text to a file shared by Kotlin and native code. setDebug opens a stream on the file
 * and passes its absolute path to native code, writeDebugLog appends UTF-8 bytes to that stream,
 * and close flushes and clears it, then tells native code to close its side. Exceptions are
 * printed, not rethrown.
 */
package com.brivano.core

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

/**
 * Debug.
 */
object Debug {
    private var debugOutputStream: FileOutputStream? = null

    /**
     * set Debug output file.
     * @param debugFile to be output
     */
    @JvmStatic
    fun setDebug(debugFile: File) {
        try {
            val previousStream = debugOutputStream
            // The new stream is opened before the old one is closed, so if opening fails the
            // previous stream stays in use and native code is not told.
            debugOutputStream = FileOutputStream(debugFile)
            try {
                previousStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setDebugFile(debugFile.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * write Debug Log Message
     * @param log log string
     */
    @JvmStatic
    fun writeDebugLog(log: String) {
        try {
            debugOutputStream?.write(
                log.toByteArray(
                    Charset.forName(("UTF-8"))
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * close file
     */
    @JvmStatic
    fun close() {
        try {
            if (debugOutputStream != null) {
                debugOutputStream!!.flush()
                debugOutputStream!!.close()
                debugOutputStream = null
            }
            closeDebugFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private external fun setDebugFile(filePath: String)

    private external fun closeDebugFile()
}
