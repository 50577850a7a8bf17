/*
 * Exposes the module's SDK version string as a read-only property.
 */
package com.elrino.enhance.api.common

interface VslEnhanceCommonApi {
  val sdkVersion: String
}
