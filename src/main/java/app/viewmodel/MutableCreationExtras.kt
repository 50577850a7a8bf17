/*
 * CreationExtras that copies another instance's entries when built, then accepts new or replaced
 * entries through set.
 */
package app.viewmodel

public class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyCreationExtras
) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    public operator fun <T: Any?> set(key: Key<T>, t: T?) {
        map[key] = t
    }
}
