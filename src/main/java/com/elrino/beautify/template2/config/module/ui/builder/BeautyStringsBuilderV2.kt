package com.elrino.beautify.template2.config.module.ui.builder

import com.elrino.beautify.core.config.module.ui.builder.BaseStringsBuilder
import com.elrino.beautify.template2.config.module.ui.BeautyStringsV2

class BeautyStringsBuilderV2 : BaseStringsBuilder() {

    /**
     * Null means unset; build requires tag and falls back to it for appLink.
     */
    private var tag: Int? = null
    private var appLink: Int? = null

    fun setTag(text: Int): BeautyStringsBuilderV2 {
        this.tag = text
        return this
    }

    /**
     * Sets appLink only; setTag is still required for build to succeed.
     */
    fun appLinkWithTag(text: Int): BeautyStringsBuilderV2 {
        this.appLink = text
        return this
    }

    override fun build(): BeautyStringsV2 {
        // Fails the whole build when setTag was never called, which also fails
        // TorviNorConfigBuilderV2.build.
        val tagValue = tag ?: throw IllegalStateException("Tag must be initialized first")
        return BeautyStringsV2(
            loading = this.loading,
            tag = tagValue,
            appLink = appLink ?:tagValue // Fallback to tag if appLink is not set
        )
    }
}
