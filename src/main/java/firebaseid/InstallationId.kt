/*
 * Holds an installation id and auth token as a value type. Equality and the hash both use the two
 * nullable fields, and a null field hashes as 0, so equal instances hash alike.
 */
package firebaseid

class InstallationId(
    @JvmField val fid: String?,
    @JvmField val authToken: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationId) return false
        return fid == other.fid && authToken == other.authToken
    }

    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + (fid?.hashCode() ?: 0)
        result = result * 31 + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=" + fid + ", authToken=" + authToken + ')'
    }
}
