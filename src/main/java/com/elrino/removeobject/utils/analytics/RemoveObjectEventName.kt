/*
 * Event-name strings meant for RemoveObjectAnalytics.track; most come in pairs of a view name and
 * an action name, such as style_view with choose_style or share_view with share.
 */
package com.elrino.removeobject.utils.analytics

object RemoveObjectEventName {
    const val REMOVE_OBJECT_NAME_BACK_CLICK = "back_click"
    const val REMOVE_OBJECT_NAME_BACK = "back"
    const val REMOVE_OBJECT_NAME_ALL_FEATURE_VIEW =  "all_feature_view"
    const val REMOVE_OBJECT_NAME_CHOOSE_FEATURE =  "choose_feature"
    const val REMOVE_OBJECT_NAME_SHARE_VIEW =  "share_view"
    const val REMOVE_OBJECT_NAME_SHARE =  "share"
    const val REMOVE_OBJECT_NAME_DOWNLOAD =  "download"
    const val REMOVE_OBJECT_NAME_SELECT_PHOTO_VIEW =  "select_photo_view"
    const val REMOVE_OBJECT_NAME_CHOOSE_IMAGE =  "choose_image"
    const val REMOVE_OBJECT_NAME_OPTION_VIEW =  "option_view"
    const val REMOVE_OBJECT_NAME_CHOOSE_OPTION =  "choose_option"
    const val REMOVE_OBJECT_NAME_STYLE_VIEW =  "style_view"
    const val REMOVE_OBJECT_NAME_CHOOSE_STYLE =  "choose_style"
    /**
     * gen_click, generate and generate_result are three distinct names, so plugins see them as
     * separate events.
     */
    const val REMOVE_OBJECT_NAME_GEN_CLICK =  "gen_click"
    const val REMOVE_OBJECT_NAME_GENERATE =  "generate"
    const val REMOVE_OBJECT_NAME_GENERATE_RESULT =  "generate_result"
}
