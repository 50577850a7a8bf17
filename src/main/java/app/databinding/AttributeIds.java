package app.databinding;

/**
 * Holds two fixed arrays of attribute ids, shared as constants.
 */
public abstract class AttributeIds {
    public static final int[] primaryAttrIds = {2130968966, 2130968967, 2130968968, 2130968969, 2130968970};
    public static final int[] secondaryAttrIds = {2130968724, 2130969106, 2130969107, 2130969290, 2130969291, 2130969967, 2130969978, 2130969984, 2130969985};
}
