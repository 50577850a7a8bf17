/*
 * Records the loading text resource id through a chainable setter and wraps it in BaseStrings on
 * build. If the setter is never called, the id stays 0.
 */
package com.elrino.beautify.core.config.module.ui.builder

import androidx.annotation.StringRes
import com.elrino.beautify.core.config.module.ui.BaseStrings

open class BaseStringsBuilder {

    var loading: Int = 0

    fun setLoading(@StringRes text: Int) = apply {
        this.loading = text
    }

    internal open fun build() = BaseStrings(
        loading = loading
    )
}
