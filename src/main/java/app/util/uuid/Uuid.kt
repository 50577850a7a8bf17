/*
 * A 128-bit UUID value held as two longs. Ordering compares both halves as unsigned, most
 * significant half first, and equality compares both halves. Java serialization goes through
 * UuidSerialized, created by writeReplace, which resolves back to a Uuid on read.
 */
package app.util.uuid

import hex.HexWriter
import java.io.Serializable

internal data class Uuid(
    val mostSignificantBits: Long,
    val leastSignificantBits: Long
) : Comparable<Uuid>, Serializable {

    // Unsigned comparison, most significant half first.
    override fun compareTo(other: Uuid): Int =
        if (mostSignificantBits != other.mostSignificantBits)
            /**
             * Unsigned, so -1L, read as 0xFFFFFFFFFFFFFFFF, sorts after 0x7FFFFFFFFFFFFFFF instead
             * of before it.
             */
            mostSignificantBits.toULong().compareTo(other.mostSignificantBits.toULong())
        else
            leastSignificantBits.toULong().compareTo(other.leastSignificantBits.toULong())

    override fun toString(): String {
        // Dashes at 8, 13, 18 and 23 split the 36 bytes into hex groups of 8, 4, 4, 4 and 12
        // characters.
        val bytes = ByteArray(36)
        HexWriter.writeHex(mostSignificantBits, bytes, 0, 0, 4)
        bytes[8] = '-'.code.toByte()
        HexWriter.writeHex(mostSignificantBits, bytes, 9, 4, 6)
        bytes[13] = '-'.code.toByte()
        HexWriter.writeHex(mostSignificantBits, bytes, 14, 6, 8)
        bytes[18] = '-'.code.toByte()
        HexWriter.writeHex(leastSignificantBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        HexWriter.writeHex(leastSignificantBits, bytes, 24, 2, 8)
        return bytes.decodeToString()
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is Uuid
                && mostSignificantBits == other.mostSignificantBits
                && leastSignificantBits == other.leastSignificantBits


    /**
     * Equal values give equal hashes, since both depend only on the two halves; swapped halves
     * hash the same.
     */
    override fun hashCode(): Int = (mostSignificantBits xor leastSignificantBits).hashCode()

    companion object {
        val NIL: Uuid = Uuid(0L, 0L)
    }

    /**
     * Java serialization writes this UuidSerialized in place of the Uuid itself.
     */
    private fun writeReplace(): Any = UuidSerialized().apply {
        mostSignificantBits = this@Uuid.mostSignificantBits
        leastSignificantBits = this@Uuid.leastSignificantBits
    }
}
