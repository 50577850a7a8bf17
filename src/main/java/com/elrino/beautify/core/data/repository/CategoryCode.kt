package com.elrino.beautify.core.data.repository

/** Category names of the beauty style config; each is also the tool's tag. */
object CategoryCode {
    const val SKIN = "skin"
    const val SMILE = "smile"
    const val TEETH = "teeth"
    const val LIPS = "lips"
    const val EYES = "eyes"
    /**
     * Contains a space, so it must match the config's name exactly.
     */
    const val V_LINE = "v line"
}
