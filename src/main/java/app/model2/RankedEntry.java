/*
 * A serializable value object that carries one fixed integer index.
 */
package app.model2;

public final class RankedEntry extends SerializableBase {
    public final int index;

    public RankedEntry(int i) {
        this.index = i;
    }
}
