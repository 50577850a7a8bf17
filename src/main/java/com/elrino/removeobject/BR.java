package com.elrino.removeobject;

/** Binding variable ids of the remove-object layouts; none declares a variable, only _all exists. */
public class BR {
  /**
   * The only id; DataBinderMapperImpl.convertBrIdToString names just this one.
   */
  public static final int _all = 0;
}
