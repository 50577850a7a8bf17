package com.elrino.perfectme.data.model.home

/**
 * Holds the paired after and before images with their title.
 */
data class HairStyleModel(val imageAfter: String, val imageBefore: String, val title: String)
