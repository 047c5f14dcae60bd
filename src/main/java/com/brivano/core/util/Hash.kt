/*
 * Computes the MD5 of a byte array as a hex string.
 */
package com.brivano.core.util

import java.security.MessageDigest

object Hash {
    /**
     * Lower-case hex MD5 of the bytes, 32 characters.
     */
    fun md5(data: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5").digest(data)
        val builder = StringBuilder()
        for (b in digest) {
            // Negative bytes print as two digits too, e.g. -1 as ff.
            builder.append(String.format("%02x", b))
        }
        return builder.toString()
    }
}
