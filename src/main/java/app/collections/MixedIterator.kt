/*
 * Runs four kinds of source behind one MutableIterator: a map in which each key links to the next
 * key, a D_2 set walked through a sequence iterator, a generator driven by a seed function and a
 * next function, and a start-to-end window of a LimitedSequence. The constructor that is called
 * fixes kind, source and what position and current mean. hasNext and next branch on kind. remove
 * works only for the D_2 case, where it passes position to k.
 */
package app.collections

import androidx.collection.B_2
import androidx.collection.D_2

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

import sequences.LimitedSequence
import sequences.SequenceBuilder
import sequences.SequenceGenerator
import sequences.SequenceIterator

// Iterates one of four sources; [kind] selects which one.
class MixedIterator : MutableIterator<Any?> {
    val source: Any
    val kind: Int
    /**
     * Its meaning depends on kind. For the map it counts keys returned. For D_2 it is the index
     * handed to k, with -1 meaning none. For the generator it is a state code: -2 means unseeded,
     * -1 means a step is needed, 0 means done and 1 means a value is ready. For the limited
     * sequence it counts elements consumed.
     */
    var position: Int
    /**
     * Holds the next key for the map, the underlying iterator for D_2 and the limited sequence,
     * and the last generated value for the generator.
     */
    var current: Any?

    constructor(set: D_2) {
        source = set
        kind = 1
        position = -1
        // The iterator passes itself into B_2 when the sequence iterator is built.
        current = SequenceBuilder.iterator(B_2(set, this, null))
    }

    /**
     * current is the first key to return; each next call replaces it with the following key, taken
     * from the ElementLinks value stored under the key just returned.
     */
    constructor(current: Any?, map: Map<*, *>) {
        this.source = map
        this.kind = 0
        this.position = 0
        this.current = current
    }

    constructor(generator: SequenceGenerator) {
        this.source = generator
        this.kind = 2
        this.position = -2
        this.current = null
    }

    constructor(sequence: LimitedSequence) {
        this.source = sequence
        this.kind = 3
        this.position = 0
        this.current = sequence.sequence.iterator()
    }

    /**
     * Computes the generator's next value: the seed function on the first call, otherwise
     * nextFunction applied to the previous value. A null result marks the end (position 0); any
     * other result leaves a value ready (position 1).
     */
    fun step() {
        val o: Any?
        if (position == -2) {
            val seed = (this.source as SequenceGenerator).seedFunction
            o = (seed as () -> Any?).invoke()
        } else {
            val nextFunction = (this.source as SequenceGenerator).nextFunction
            val prevValue = this.current!!
            o = (nextFunction as (Any) -> Any?)(prevValue)
        }
        this.current = o
        this.position = if (o == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        when (this.kind) {
            0 -> return this.position < (this.source as Map<*, *>).size
            1 -> return (this.current as SequenceIterator).hasNext()
            2 -> {
                // Values are computed lazily, so repeated hasNext calls step only once until next
                // consumes the value; e.g. a seed of 1 gives current 1 and position 1.
                if (this.position < 0) {
                    step()
                }
                return this.position == 1
            }
            else -> {
                // 3
                while (true) {
                    // Discards leading elements until startIndex have been consumed; e.g.
                    // startIndex 2 and endIndex 4 drop two elements, yield those at indexes 2 and
                    // 3, then report false once position reaches 4.
                    if (this.position >= (this.source as LimitedSequence).startIndex) {
                        break
                    }
                    if ((this.current as Iterator<*>).hasNext()) {
                        (this.current as Iterator<*>).next()
                        this.position++
                    } else {
                        break
                    }
                }
                return if (this.position < (this.source as LimitedSequence).endIndex && (this.current as Iterator<*>).hasNext()) {
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun next(): Any? {
        when (this.kind) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                val key = this.current
                // hasNext compares this count with the map size, so iteration stops after size
                // keys. A key missing from the map raises ConcurrentModificationException instead
                // of returning it.
                this.position++
                val pair = (this.source as Map<Any?, ElementLinks?>)[key]
                    ?: throw ConcurrentModificationException(
                        "Hash code of an element ($key) has changed after it was added to the persistent set."
                    )
                this.current = pair.next
                return key
            }
            1 -> return (this.current as SequenceIterator).next()
            2 -> {
                if (this.position < 0) {
                    step()
                }
                if (this.position == 0) {
                    throw NoSuchElementException()
                }
                val result = this.current
                    ?: throw NullPointerException("null cannot be cast to non-null type T of kotlin.sequences.GeneratorSequence")
                // Resetting to -1 makes the following hasNext or next derive the next value from
                // this one.
                this.position = -1
                return result
            }
            else -> {
                // 3
                while (true) {
                    if (this.position >= (this.source as LimitedSequence).startIndex) {
                        break
                    }
                    if ((this.current as Iterator<*>).hasNext()) {
                        (this.current as Iterator<*>).next()
                        this.position++
                    } else {
                        break
                    }
                }
                // position counts consumed elements, so next fails once endIndex elements have
                // been consumed.
                if (this.position >= (this.source as LimitedSequence).endIndex) throw NoSuchElementException()
                this.position++
                return (this.current as Iterator<*>).next()
            }
        }
    }

    override fun remove() {
        when (this.kind) {
            0 -> throw kotlin.UnsupportedOperationException("Operation is not supported for read-only collection")
            1 -> {
                // Nothing is removed while position is -1, and it is set back to -1 afterwards, so
                // a second remove call for the same element does nothing.
                if (this.position == -1) {
                    return
                }
                (this.source as D_2).k(this.position)
                this.position = -1
            }
            2 -> throw kotlin.UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> throw kotlin.UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
