/*
 * Wraps one Photo as a grid row; toString prints it labelled Photo.
 */
package photopicker.adapter

import app.model2.Photo

data class PhotoItem(
    val photo: Photo
) : FittingService() {
    override fun toString(): String = "Photo(photo=$photo)"
}
