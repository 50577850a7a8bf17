/*
 * Shared CreationExtras holding nothing: every lookup returns null.
 */
package app.viewmodel

object EmptyCreationExtras : CreationExtras() {
    override fun <T> get(key: Key<T>): T? = null
}
