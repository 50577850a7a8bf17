/*
 * Lists the event-name constants that callers pass as the eventName of the track overloads. Each
 * string is what plugins receive as the event's name.
 */
package com.elrino.beauty_full.utils.analytics

object BeautyFullEventName {
  const val BEAUTY_FULL_NAME_ALL_FEATURE_VIEW = "all_feature_view"
  const val BEAUTY_FULL_NAME_CHOOSE_FEATURE = "choose_feature"
  /**
   * back and back_click are different strings, so plugins see them as separate events. The same
   * holds for download and download_click.
   */
  const val BEAUTY_FULL_NAME_BACK = "back"
  const val BEAUTY_FULL_NAME_SELECT_PHOTO_VIEW = "select_photo_view"
  const val BEAUTY_FULL_NAME_CHOOSE_IMAGE = "choose_image"
  const val BEAUTY_FULL_NAME_OPTION_VIEW = "option_view"
  const val BEAUTY_FULL_NAME_CHOOSE_OPTION = "choose_option"
  const val BEAUTY_FULL_NAME_STYLE_VIEW = "style_view"
  const val BEAUTY_FULL_NAME_CHOOSE_STYLE = "choose_style"
  const val BEAUTY_FULL_NAME_GENERATE = "generate"
  const val BEAUTY_FULL_NAME_GENERATE_RESULT = "generate_result"
  const val BEAUTY_FULL_NAME_BACK_CLICK = "back_click"
  const val BEAUTY_FULL_NAME_DOWNLOAD = "download"
  const val BEAUTY_FULL_NAME_DOWNLOAD_CLICK = "download_click"
  const val BEAUTY_FULL_NAME_SHARE_VIEW = "share_view"
  const val BEAUTY_FULL_NAME_SHARE = "share"
}
