/*
 * Companion holds a shared ZalriToService and a flag that begin() always makes true.
 */
package app.net.dns

interface Dns {
    companion object {
        val SYSTEM: ZalriToService = ZalriToService()

        val begin = begin()

        fun begin(): Boolean {
            return true
        }
    }
}
