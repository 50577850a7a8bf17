/*
 * Stores a loading animation id through a chainable setter and wraps it in BaseAnimations on
 * build.
 */
package com.elrino.beautify.core.config.module.ui.builder

import com.elrino.beautify.core.config.module.ui.BaseAnimations

open class BaseAnimationsBuilder {
    /**
     * Stays 0 if setLoadingAnimation is never called, and build passes it on unchanged.
     */
    var loadingAnimation: Int = 0


    fun setLoadingAnimation(animation: Int) = apply {
        this.loadingAnimation = animation
    }

    internal open fun build() = BaseAnimations(loadingAnimation)

}
