/*
 * Holds four static int arrays of attribute ids, with one, five, five and thirty entries. The
 * thirty-entry array is a run of consecutive values, and each id's index in its array is the
 * position a reader would use.
 */
package app.binding;

public abstract class StyleableAttrs {
    public static final int[] ATTRS_SINGLE = {2130970085};
    public static final int[] ATTRS_FIVE_A = {2130968966, 2130968967, 2130968968, 2130968969, 2130968970};
    public static final int[] ATTRS_FIVE_B = {2130968971, 2130969108, 2130969692, 2130970094, 2130970096};
    public static final int[] ATTRS_THIRTY = {2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863};
}
