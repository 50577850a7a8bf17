/*
 * Holds one static SparseArray that maps key 0 to the string "_all", filled once when the class
 * loads.
 */
package app.binding;

import android.util.SparseArray;

public abstract class BindingIds {
    public static final SparseArray KEYS = new SparseArray(1);

    static {
        KEYS.put(0, "_all");
    }
}
