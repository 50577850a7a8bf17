/*
 * Carries a Base64 signature with the key id and timestamp it was built from.
 */
package signing

data class SignatureData(
    val signature: String,
    val keyId: String,
    val timeStamp: Long,
    val tokenIntegrity: String = "",
)
