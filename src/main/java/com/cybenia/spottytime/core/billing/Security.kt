/*
 * Checks purchase data against its signature. The base64 licence key is decoded into an RSA public
 * key and the base64 signature into bytes, then SHA1withRSA verifies them over the bytes of the
 * signed data. verifyPurchase runs these steps in that order. A bad key surfaces as an
 * IOException, while a bad signature or a verification error yields false.
 */
package com.cybenia.spottytime.core.billing

import android.util.Base64
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import timber.log.Timber

/**
 * Checks that purchase data was signed with the private key that matches the Play licence key.
 */
object Security {
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * False when the key, the data or the signature is empty, or the signature does not match.
     *
     * @throws IOException if the key cannot be decoded
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Any empty argument returns false before the key is decoded, so missing input never
        // raises an exception.
        if (signedData.isEmpty() || base64PublicKey.isEmpty() || signature.isEmpty()) {
            Timber.w("Purchase verification failed: missing data.")
            return false
        }
        val key = generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }

    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: IllegalArgumentException) {
            // Base64.decode throws IllegalArgumentException on malformed input such as bad
            // padding. Both failure kinds become IOException, so callers catch one type.
            throw IOException("Invalid key: $e")
        } catch (e: GeneralSecurityException) {
            throw IOException("Invalid key specification: $e")
        }
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        // Malformed signature text counts as a failed check rather than an error, unlike a
        // malformed key.
        val signatureBytes: ByteArray = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Timber.w("Base64 decoding failed.")
            return false
        }
        return try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // toByteArray encodes as UTF-8, so the data must be exactly the text that was signed;
            // any changed character fails verification.
            signatureAlgorithm.update(signedData.toByteArray())
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Timber.w("Signature verification failed.")
                false
            } else {
                true
            }
        } catch (e: GeneralSecurityException) {
            Timber.w("Signature verification failed: $e")
            false
        }
    }
}
