package lookup;

import java.util.HashMap;

/** Normally generated with a data-binding mapper: layout tag to layout id for com.elrino.common's layouts. */
public class LayoutIds {
  public static final HashMap<String, Integer> layoutNameToId = new HashMap<>(1);
  static {
    // The key is the layout tag with its _0 suffix, the form the mapper looks up.
    layoutNameToId.put("layout/dialog_permission_0", com.elrino.common.R.layout.dialog_permission);
  }
}
