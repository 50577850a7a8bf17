/*
 * Holds one detected-object row for a RecyclerView: its item binding, a weak reference to that
 * row's image view, and a nullable bitmap slot.
 */
package app.removeobject.handlers

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.elrino.beauty_full.databinding.VslRemoveObjectItemObjectDetectedBinding
import java.lang.ref.WeakReference

class ObjectDetectedViewHolder(
    val binding: VslRemoveObjectItemObjectDetectedBinding
) : RecyclerView.ViewHolder(binding.root) {
    val imageRef = binding.imgObjDetected.let(::WeakReference)
    var image: Bitmap? = null
}
