/*
 * Holds the key under which cached remote style data is stored by SharePref.
 */
package com.elrino.vslclothes.data.pref

object DataRemote {
    const val STYLE_GEN = "styles_gen"
}
