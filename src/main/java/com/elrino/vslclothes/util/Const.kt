/*
 * String keys and labels that identify clothing option types, their source screens, and the suffix
 * appended to category names.
 */
package com.elrino.vslclothes.util

object Const {
  const val TYPE_OPTION = "type_option"

  const val TYPE_OPTION_TOP = "Top"
  const val TYPE_OPTION_BOTTOM = "Bottom"
  const val TYPE_OPTION_OUTFIT = "Outfit"
  const val TYPE_OPTION_DRESS = "Dress"
  const val TYPE_OPTION_JACKET = "Jacket"
  const val TYPE_OPTION_HAIR = "Hair"

  const val TYPE_FROM_OUTFIT = "top"
  const val TYPE_FROM_HAIR = "hair"
  const val CATEGORY_NAME_SUFFIX = " Style"
}
