/*
 * Maps data binding variable ids 0 to 2 to their names, filled once at class load.
 */
package app.databinding;

import android.util.SparseArray;

public abstract class DataBindingVariables {
    static {
        // Capacity 3 matches the three entries put below.
        SparseArray sparseArray = new SparseArray(3);
        variableNames = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "item");
        sparseArray.put(2, "itemListener");
    }

    public static final SparseArray variableNames;
}
