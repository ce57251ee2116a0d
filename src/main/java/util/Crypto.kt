package util

/**
 * Decodes a key-protected text. By the owner's direction no decoder is written here: process
 * always returns null, so callers take their remote path.
 */
object Crypto {
    @Suppress("UNUSED_PARAMETER")
    fun process(key: String?, cipherText: String?): String? = null
}
