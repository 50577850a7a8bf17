/*
 * Holds an app link text constant, deprecated in favour of a tag from config.
 */
package com.elrino.beauty_full.utils

@Deprecated(message = "using tag in config")
const val APP_LINK_WITH_TAG = "studio.example/photoapp #PhotoApp"
