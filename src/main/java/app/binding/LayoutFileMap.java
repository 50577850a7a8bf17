/*
 * Builds a static HashMap of layout path strings, each paired with an integer key, once when the
 * class is first loaded. The static block makes eighteen putPair calls, and each call passes the
 * map along with two key-and-path pairs, so thirty-six paths reach the helper in all. Every path
 * has the form "layout/<name>_0". The JVM runs the static block once per class loader, before any
 * access to the static field, so readers always see the table after it is filled.
 */
package app.binding;

import parcel.ParcelWriter;

import java.util.HashMap;

public abstract class LayoutFileMap {
    /**
     * The initial capacity of 36 equals the number of path strings passed to putPair below. The
     * map is raw-typed, so callers get plain Object values back and must cast them.
     */
    public static final HashMap LAYOUT_FILE_NAMES = new HashMap<>(36);

    static {
        // The arguments in each call come in this order: first key, the map, first path, second
        // key, second path. A new layout needs its key and its "layout/..._0" path added in this
        // same shape, either in a fresh call or by filling out a pair. The keys rise from call to
        // call but leave gaps, so they cannot be worked out from their position.
        ParcelWriter.putPair(2131558927, LAYOUT_FILE_NAMES, "layout/vsl_art_premium_activity_edit_0", 2131558929,
                "layout/vsl_beautiful_layout_item_styles_clothes_0");
        ParcelWriter.putPair(2131558931, LAYOUT_FILE_NAMES, "layout/vsl_beautiful_layout_item_tools_clothes_0", 2131558933,
                "layout/vsl_beauty_activity_edit_clothes_0");
        ParcelWriter.putPair(2131558934, LAYOUT_FILE_NAMES, "layout/vsl_beauty_activity_vsl_clothes_0", 2131558935,
                "layout/vsl_beauty_full_dialog_action_in_result_0");
        ParcelWriter.putPair(2131558939, LAYOUT_FILE_NAMES, "layout/vsl_clothes_dialog_action_0", 2131558940,
                "layout/vsl_enhance_activity_enhance_image_preview_0");
        ParcelWriter.putPair(2131558941, LAYOUT_FILE_NAMES, "layout/vsl_enhance_dialog_action_in_result_0", 2131558942,
                "layout/vsl_enhance_layout_dialog_saving_image_0");
        ParcelWriter.putPair(2131558943, LAYOUT_FILE_NAMES, "layout/vsl_expand_activity_photo_expand_generating_0", 2131558944,
                "layout/vsl_expand_activity_photo_expand_preview_0");
        ParcelWriter.putPair(2131558945, LAYOUT_FILE_NAMES, "layout/vsl_expand_activity_result_photo_photo_expand_0", 2131558946,
                "layout/vsl_expand_dialog_action_in_result_0");
        ParcelWriter.putPair(2131558947, LAYOUT_FILE_NAMES, "layout/vsl_expand_dialog_prompt_0", 2131558948,
                "layout/vsl_expand_item_ratio_expand_0");
        ParcelWriter.putPair(2131558949, LAYOUT_FILE_NAMES, "layout/vsl_expand_layout_dialog_generating_photo_0", 2131558950,
                "layout/vsl_expand_layout_dialog_saving_image_0");
        ParcelWriter.putPair(2131558951, LAYOUT_FILE_NAMES, "layout/vsl_expand_layout_photo_expanded_preview_ratio_0", 2131558952,
                "layout/vsl_fitting_activity_collection_0");
        ParcelWriter.putPair(2131558953, LAYOUT_FILE_NAMES, "layout/vsl_fitting_activity_edit_0", 2131558954,
                "layout/vsl_fitting_activity_generation_0");
        ParcelWriter.putPair(2131558955, LAYOUT_FILE_NAMES, "layout/vsl_fitting_dialog_action_0", 2131558956,
                "layout/vsl_fitting_item_collection_0");
        ParcelWriter.putPair(2131558957, LAYOUT_FILE_NAMES, "layout/vsl_fitting_item_style_0", 2131558958,
                "layout/vsl_fitting_item_styles_fitting_0");
        ParcelWriter.putPair(2131558959, LAYOUT_FILE_NAMES, "layout/vsl_fitting_tutorial_item_0", 2131558960,
                "layout/vsl_fitting_upload_tutorial_activity_0");
        ParcelWriter.putPair(2131558963, LAYOUT_FILE_NAMES, "layout/vsl_remove_object_activity_erase_0", 2131558964,
                "layout/vsl_remove_object_bottom_sheet_preview_remove_object_0");
        ParcelWriter.putPair(2131558965, LAYOUT_FILE_NAMES, "layout/vsl_remove_object_dialog_action_in_result_0", 2131558966,
                "layout/vsl_remove_object_item_object_detected_0");
        ParcelWriter.putPair(2131558967, LAYOUT_FILE_NAMES, "layout/vsl_remove_object_layout_dialog_saving_image_0", 2131558968,
                "layout/vsl_remove_object_layout_dialog_saving_image_transparent_0");
        ParcelWriter.putPair(2131558969, LAYOUT_FILE_NAMES, "layout/vsl_remove_object_layout_load_failed_segment_obj_0", 2131558970,
                "layout/vsl_remove_object_layout_remove_obj_not_detect_obj_0");
    }
}
