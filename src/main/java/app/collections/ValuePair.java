/*
 * Immutable pair of two untyped references, each assigned once.
 */
package app.collections;

public final class ValuePair {
	public final Object first;
	public final Object second;

	public ValuePair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
