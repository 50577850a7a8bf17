/*
 * Lists the parameter-key constants used as map keys or pair first elements in track calls.
 */
package com.elrino.beauty_full.utils.analytics

object BeautyFullEventParam {
  const val BEAUTY_FULL_PARAM_FAILED_REASON = "failed_reason"
  const val BEAUTY_FULL_PARAM_OPTION = "option"
  const val BEAUTY_FULL_PARAM_OPTION_NAME = "option_name"
  const val BEAUTY_FULL_PARAM_FEATURE_NAME = "feature_name"
  const val BEAUTY_FULL_PARAM_STATUS = "status"
  const val BEAUTY_FULL_PARAM_STYLE = "style"
  const val BEAUTY_FULL_PARAM_SOURCE = "source"
  const val BEAUTY_FULL_PARAM_SHARE_TO = "share_to"
  const val BEAUTY_FULL_PARAM_TIME_TO_SOLUTION = "time_to_solution"
  const val BEAUTY_FULL_PARAM_TIME_TO_ACTION = "time_to_action"
  /**
   * Despite the SCREEN name, the key sent to plugins is image_size.
   */
  const val BEAUTY_FULL_PARAM_SCREEN = "image_size"
  const val BEAUTY_FULL_PARAM_SDK_VERSION = "sdk_version"
}
