/*
 * Holds the string resource id for the loading text, overridable by subclasses.
 */
package com.elrino.beautify.core.config.module.ui

import androidx.annotation.StringRes

open class BaseStrings(@StringRes open val loading: Int)
