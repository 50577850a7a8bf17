/*
 * The serial form of Uuid. It writes the two halves as longs, most significant first, and reads
 * them back in the same order. readResolve then turns the result into a Uuid.
 */
package app.util.uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

internal class UuidSerialized : Externalizable {
    var mostSignificantBits: Long = 0L
    var leastSignificantBits: Long = 0L

    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    /**
     * Both halves being zero yields the shared NIL instance rather than a new equal object.
     */
    private fun readResolve(): Any =
        if (mostSignificantBits == 0L && leastSignificantBits == 0L) Uuid.NIL
        else Uuid(mostSignificantBits, leastSignificantBits)

    companion object {
        private const val serialVersionUID = 0L
    }
}
