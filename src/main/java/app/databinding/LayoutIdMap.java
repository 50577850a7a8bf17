/*
 * Builds a map from layout name strings to integer ids once at class load, for lookups by name.
 * The entries are added two at a time through ParcelWriter.putPair, and the last one is put
 * directly. The map is public and mutable, so any caller can change it after load.
 */
package app.databinding;

import java.util.HashMap;

import helpers.ParcelWriter;

public abstract class LayoutIdMap {
    /**
     * The capacity of 35 matches the entry count: 17 paired calls add 34 entries and the final put
     * adds one. HashMap rounds the capacity up to 64, so 35 entries stay under the resize
     * threshold of 48 at the default load factor.
     */
    public static final HashMap layoutNames = new HashMap(35);

    static {
        // Arguments go in this order: first id, the map, first name, second id, second name. The
        // direct put at the end stores the name as key and the id as value.
        ParcelWriter.putPair(2131558429, layoutNames, "layout/activity_get_gift_0", 2131558430, "layout/activity_home_0");
        ParcelWriter.putPair(2131558432, layoutNames, "layout/activity_intro_feature_0", 2131558434, "layout/activity_language_first_open_sdk_new_0");
        ParcelWriter.putPair(2131558435, layoutNames, "layout/activity_language_setting_0", 2131558436, "layout/activity_loading_enhance_0");
        ParcelWriter.putPair(2131558439, layoutNames, "layout/activity_receive_gift_0", 2131558440, "layout/activity_setting_0");
        ParcelWriter.putPair(2131558612, layoutNames, "layout/bottom_sheet_preview_remove_object_0", 2131558648, "layout/dialog_action_in_result_0");
        ParcelWriter.putPair(2131558654, layoutNames, "layout/dialog_prompt_0", 2131558672, "layout/fragment_get_gift_0");
        ParcelWriter.putPair(2131558674, layoutNames, "layout/fragment_on_boarding_fullscreen_sdk_0", 2131558675, "layout/fragment_onboarding_1_0");
        ParcelWriter.putPair(2131558676, layoutNames, "layout/fragment_onboarding_1_segment_1_0", 2131558681, "layout/fragment_onboarding_2_segment_1_0");
        ParcelWriter.putPair(2131558683, layoutNames, "layout/fragment_onboarding_3_0", 2131558684, "layout/fragment_onboarding_4_segment_1_0");
        ParcelWriter.putPair(2131558691, layoutNames, "layout/item_feature_coming_soon_0", 2131558693, "layout/item_hair_style_0");
        ParcelWriter.putPair(2131558694, layoutNames, "layout/item_language_0", 2131558696, "layout/item_object_detected_0");
        ParcelWriter.putPair(2131558700, layoutNames, "layout/item_ratio_expand_0", 2131558701, "layout/item_slider_home_0");
        ParcelWriter.putPair(2131558702, layoutNames, "layout/item_start_edit_home_0", 2131558703, "layout/item_tool_home_0");
        ParcelWriter.putPair(2131558709, layoutNames, "layout/layout_dialog_generating_photo_0", 2131558710, "layout/layout_dialog_saving_image_0");
        ParcelWriter.putPair(2131558711, layoutNames, "layout/layout_enhance_generated_fail_0", 2131558712, "layout/layout_home_banner_tool_0");
        ParcelWriter.putPair(2131558714, layoutNames, "layout/layout_item_setting_0", 2131558716, "layout/layout_list_hair_style_0");
        ParcelWriter.putPair(2131558717, layoutNames, "layout/layout_list_tool_0", 2131558745, "layout/layout_options_tools_0");
        // Added on its own because putPair takes entries two at a time, and 35 is odd.
        layoutNames.put("layout/layout_photo_expanded_preview_ratio_0", 2131558746);
    }
}
