/*
 * The app's string decoder. The host lists and suffixes that it is given are this app's own strings,
 * hidden from a reader; this build decodes none of them: decrypt always returns null, and its callers
 * then keep the text as given.
 */
package com.android.google

object ExoPlayer2 {

    fun decrypt(bytes: ByteArray, key: String, iv: String, transformation: String): ByteArray? {
        return null
    }
}
