/*
 * Builds an RSA public key from Base64 X.509 bytes, then checks a Base64 signature over the signed
 * text's bytes. Missing input and any decoding or crypto exception both end in false with a
 * warning logged, so callers see a single failure result.
 */
package security

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase was signed by Google Play with the app's licence key (SHA1withRSA over the purchase JSON).
 */
object BillingSecurity {

    private const val TAG = "BillingSecurity"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * The app's Base64-encoded RSA public key from the Play Console. The code holds none, so every purchase fails
     * verification and stays unpaid until the real key is put here.
     */
    private const val BASE64_ENCODED_PUBLIC_KEY = ""

    /** True only when signature is a valid signature of signedData under the app's public key. */
    fun verifyPurchase(signedData: String, signature: String): Boolean {
        // Empty data or an empty signature is turned away before any decoding or key building.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature) || BASE64_ENCODED_PUBLIC_KEY.isEmpty()) {
            Log.w(TAG, "Purchase verification failed: missing data, signature or key.")
            return false
        }
        // Base64.decode throws IllegalArgumentException on malformed input and generatePublic
        // throws InvalidKeySpecException on a bad key; the catch turns each into false.
        return try {
            verify(generatePublicKey(BASE64_ENCODED_PUBLIC_KEY), signedData, signature)
        } catch (e: Exception) {
            Log.w(TAG, "Purchase verification failed", e)
            false
        }
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
        verifier.initVerify(publicKey)
        // The bytes must match the signed bytes exactly; Kotlin's toByteArray encodes the text in
        // UTF-8.
        verifier.update(signedData.toByteArray())
        // A well-formed signature that does not match makes verify return false rather than throw.
        return verifier.verify(signatureBytes)
    }
}
