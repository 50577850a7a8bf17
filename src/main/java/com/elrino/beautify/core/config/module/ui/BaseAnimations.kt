/*
 * Holds the raw resource id of the loading animation, overridable by subclasses.
 */
package com.elrino.beautify.core.config.module.ui

import androidx.annotation.RawRes

open class BaseAnimations(@RawRes open val loadingAnimation: Int)
