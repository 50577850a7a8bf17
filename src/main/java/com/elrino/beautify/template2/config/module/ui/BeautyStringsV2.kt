/*
 * String resource ints: loading passes to BaseStrings, while tag and appLink stay here.
 */
package com.elrino.beautify.template2.config.module.ui

import com.elrino.beautify.core.config.module.ui.BaseStrings

data class BeautyStringsV2(
    override val loading: Int,
    val tag: Int,
    val appLink: Int
) : BaseStrings(loading)
