package com.elrino.photopicker.model

/**
 * A gallery entry. [image] is what the grid loads (a file path, or the sample's resource id / url);
 * [picturePath] is the file handed on when the photo is picked (empty for the sample).
 */
data class Photo(val id: Long, val picturePath: String, val image: Any, val isSample: Boolean = false)

/** A MediaStore bucket (album) with its newest image as cover. */
data class PhotoFolder(val bucketId: Int, val name: String, val imagesCount: Int, val coverPath: String)
