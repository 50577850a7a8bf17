/*
 * Lists the string values placed in event params. By their constant names, they cover features,
 * screens, image sources, statuses, share targets, an SDK string and failure reasons.
 */
package com.elrino.beauty_full.utils.analytics

object BeautyFullEventValue {
  const val BEAUTY_FULL_ALL_FEATURE_VALUE = "all_feature"
  const val BEAUTY_FULL_BEATIFY_VALUE = "beatify"
  const val BEAUTY_FULL_ENHANCE_VALUE = "enhance"
  const val BEAUTY_FULL_REMOVE_VALUE = "remove"
  const val BEAUTY_FULL_OUTFIT_VALUE = "outfit"
  const val BEAUTY_FULL_FITTING_VALUE = "fitting"
  const val BEAUTY_FULL_HAIR_VALUE = "hair"
  const val BEAUTY_FULL_OUTPAINTING_VALUE = "outpainting"
  const val BEAUTY_FULL_ALL_VALUE = "all"
  const val BEAUTY_FULL_BEAUTIFY_VALUE = "beautify"
  const val BEAUTY_FULL_STYLE_VALUE = "style"
  const val BEAUTY_FULL_SELECT_PHOTO_VALUE = "select_photo"
  const val BEAUTY_FULL_OPTION_VALUE = "option"
  const val BEAUTY_FULL_CAMERA_VALUE = "camera"
  const val BEAUTY_FULL_LIBRARY_VALUE = "library"
  const val BEAUTY_FULL_DEMO_VALUE = "demo"
  /**
   * success and failed are the two status strings defined here.
   */
  const val BEAUTY_FULL_SUCCESS_VALUE = "success"
  const val BEAUTY_FULL_FAILED_VALUE = "failed"
  const val BEAUTY_FULL_HOME_VALUE = "home"
  const val BEAUTY_FULL_MESSENGER_VALUE = "messenger"
  const val BEAUTY_FULL_TWITTER_VALUE = "twitter"
  /**
   * twitter and x are separate constants, so a plugin receives whichever string the caller passes.
   */
  const val BEAUTY_FULL_X_VALUE = "x"
  const val BEAUTY_FULL_INSTAGRAM_VALUE = "instagram"
  const val BEAUTY_FULL_FACEBOOK_VALUE = "facebook"
  const val BEAUTY_FULL_SHARE_VALUE = "share"
  /**
   * A fixed string sent unchanged wherever a caller uses it.
   */
  const val BEAUTY_FULL_SDK_VALUE = "1.0.0"
  /**
   * These three values name failure causes and, by name, pair with the failed_reason key.
   */
  const val BEAUTY_FULL_INAPPROPRIATE_RESULT_VALUE = "inappropriate_result"
  const val BEAUTY_FULL_NO_INTERNET_CONNECTION_VALUE = "no_internet_connection"
  const val BEAUTY_FULL_SERVER_NOT_RESPONDING_VALUE = "server_not_responding"
}
