/*
 * Wraps a tag map as a value whose equality, hash and string form all come from the map; EMPTY is
 * one shared empty instance.
 */
package app.load

class Tags(val tags: Map<String, Any>){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tags) return false
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=$tags)"
    }

    companion object {

        val EMPTY = Tags(mapOf())

    }
}
