/*
 * Collects icon values and builds a BeautyIconsV2, taking the four base icons from the inherited
 * builder fields.
 */
package com.elrino.beautify.template2.config.module.ui.builder

import com.elrino.beautify.core.config.module.ui.builder.BaseIconsBuilder
import com.elrino.beautify.template2.config.module.ui.BeautyIconsV2

class BeautyIconsBuilderV2 : BaseIconsBuilder() {
     /**
      * Stays 0 until setIconBackToHome runs.
      */
     private var iconBackToHome: Int = 0

    override fun build(): BeautyIconsV2 {
        return BeautyIconsV2(
            bgButtonOval = this.buttonOval,
            bgButtonMain = this.buttonMain,
            iconClose = this.buttonClose,
            iconBadgeEdit = this.iconBadgeEdit,
            iconBackToHome = this.iconBackToHome
        )
    }

    fun setIconBackToHome(icon: Int): BeautyIconsBuilderV2 {
        // The icon is stored as given, without the Context lookup that the color setters do.
        this.iconBackToHome = icon
        return this
    }
}
