package util

/**
 * Decodes a key-protected text. No decoder is included: process
 * always returns null, so callers take their remote path.
 */
object Crypto {
    @Suppress("UNUSED_PARAMETER")
    fun process(key: String?, cipherText: String?): String? = null
}
