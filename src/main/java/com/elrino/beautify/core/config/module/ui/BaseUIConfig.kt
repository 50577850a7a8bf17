/*
 * Groups the five UI parts under one type. The generic parameters let a subclass expose its own
 * subtype of each part without casts.
 */
package com.elrino.beautify.core.config.module.ui

abstract class BaseUIConfig<C : BaseColors, F : BaseFont, I : BaseIcons, A: BaseAnimations, S : BaseStrings> {
    abstract val colors: C
    abstract val typography: F
    abstract val icons: I
    abstract val strings: S

    abstract val animations: A
}
