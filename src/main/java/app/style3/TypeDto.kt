/*
 * Holds a name and thumbnail that Gson fills in from the JSON keys "name" and "thumbnail", since
 * the setters are private. Equality and hashing both use the two fields together.
 */
package app.style3

import com.google.gson.annotations.SerializedName

class TypeDto {
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("thumbnail")
    lateinit var thumbnail: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeDto) return false

        if (name != other.name) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    /**
     * Reading either lateinit field before it is set throws UninitializedPropertyAccessException,
     * so hashing or comparing an unfilled instance fails.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + thumbnail.hashCode()
        return result
    }

    override fun toString(): String {
        return "TypeDto(name=$name, thumbnail=$thumbnail)"
    }
}
