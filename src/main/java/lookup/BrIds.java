package lookup;

import android.util.SparseArray;

/** Normally generated with a data-binding mapper: the names of its BR ids (com.elrino.common binds no variables). */
public class BrIds {
  public static final SparseArray<String> brIdNames = new SparseArray<>(1);
  static {
    // Id 0 is the catch-all _all id, and no other ids are listed.
    brIdNames.put(0, "_all");
  }
}
