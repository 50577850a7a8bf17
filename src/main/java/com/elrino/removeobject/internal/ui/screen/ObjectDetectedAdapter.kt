/*
 * Shows detected objects as a RecyclerView list whose rows toggle selection on tap and pass the
 * object and its new state to the listener. Selection is stored on each ObjectDetectedSelect,
 * while disabled ids live in a map that setData does not reset. Each holder stores its object's
 * bitmap and loads it through Glide only while attached to the window.
 */
package com.elrino.removeobject.internal.ui.screen

import android.content.res.Resources
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.removeobject.databinding.VslRemoveObjectItemObjectDetectedBinding
import com.elrino.removeobject.internal.ui.models.erase.ObjectDetectedSelect
import com.bumptech.glide.RequestManager
import java.lang.ref.WeakReference

class ObjectDetectedAdapter(
    private val glide: RequestManager,
    private val listener: (ObjectDetectedSelect, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by disableRemovedObjects and never cleared here, so a disabled id stays untappable
     * even after setData.
     */
    private val mapDisableObject = mutableMapOf<String, Boolean>()

    private val listObject = mutableListOf<ObjectDetectedSelect>()

    private fun notifySelectedItem(objDetected: ObjectDetectedSelect, position: Int) {
        objDetected.isSelected = !objDetected.isSelected
        notifyItemChanged(position)
    }

    /**
     * Turns each selected item into a disabled one: it records the id, clears the selection and
     * redraws the row, without calling the listener.
     */
    fun disableRemovedObjects() {
        listObject.forEachIndexed { index, select ->
            if (select.isSelected){
                mapDisableObject[select.id] = true
                select.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = listObject.size

    fun getSelectedObjects(): List<ObjectDetectedSelect> {
        val listSelected = mutableListOf<ObjectDetectedSelect>()
        listObject.forEach { select ->
            if (select.isSelected) {
                listSelected.add(select)
            }
        }
        return listSelected
    }

    fun hasSelectedItem(): Boolean {
        listObject.forEach { select ->
            if (select.isSelected) {
                return true
            }
        }
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ObjectDetectedViewHolder) return
        val select = listObject[position]

        // The click handler uses this bind-time snapshot, so a row disabled later blocks taps only
        // after it is rebound, which the notifyItemChanged in disableRemovedObjects triggers.
        val areEqual = mapDisableObject[select.id] == true
        if(areEqual) {
            holder.binding.viewDisable.visibility = View.VISIBLE
            holder.binding.txtObjectName.alpha = 0.6f
        } else {
            holder.binding.viewDisable.visibility = View.GONE
            holder.binding.txtObjectName.alpha = 1f
        }
        holder.binding.root.setOnClickListener {
            if (areEqual) {
                return@setOnClickListener
            }
            // The toggle runs first, so the listener receives the new selection state.
            notifySelectedItem(select, position)
            listener(select, select.isSelected)
        }
        // Only stores the bitmap; the load happens in onViewAttachedToWindow.
        holder.bitmapShowing = select.bmDetected

        holder.binding.txtObjectName.text = select.className
        if (select.isSelected) {
            holder.binding.gSelected.visibility = View.VISIBLE
        } else {
            holder.binding.gSelected.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VslRemoveObjectItemObjectDetectedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ObjectDetectedViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is ObjectDetectedViewHolder) return
        // Loads the bitmap at 200 by 200 pixels only if the image view is still referenced and a
        // bitmap was bound.
        if (holder.weakImageShowing.get() != null && holder.bitmapShowing != null) {
            holder.weakImageShowing.get()?.let {
                glide.asBitmap().load(holder.bitmapShowing).override(200).into(it)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder !is ObjectDetectedViewHolder) return
        // Cancels the Glide request and clears the image when the row leaves the window.
        holder.weakImageShowing.get()?.let { glide.clear(it) }
    }

    /**
     * Copies the given items, so later changes to the caller's list do not reach the adapter.
     */
    fun setData(listObject: ArrayList<ObjectDetectedSelect>) {
        this.listObject.clear()
        this.listObject.addAll(listObject)
        notifyDataSetChanged()
    }

    /**
     * Sets selection by id on the first match, redraws only when the state changes, and never
     * calls the listener.
     */
    fun setSelectObject(id: String, isSelected: Boolean) {
        listObject.forEachIndexed { index, objectDetectedSelect ->
            if (objectDetectedSelect.id == id) {
                if (objectDetectedSelect.isSelected != isSelected) {
                    objectDetectedSelect.isSelected = isSelected
                    notifyItemChanged(index)
                }
                return
            }
        }
    }

    inner class ObjectDetectedViewHolder(
        var binding: VslRemoveObjectItemObjectDetectedBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        var bitmapShowing: Bitmap? = null
        val weakImageShowing: WeakReference<ImageView> = WeakReference(binding.imgObjDetected)
        /**
         * Width is 18% of the screen width and height is 1.554 times that, so a 1080-pixel-wide
         * screen gives 194 by 301 pixels.
         */
        fun calculateSize() {
            val screenSize = Resources.getSystem().displayMetrics.widthPixels
            val clRoot = binding.clRoot
            clRoot.layoutParams.width = (screenSize * 0.18f).toInt()
            clRoot.layoutParams.height = (clRoot.layoutParams.width * 1.554f).toInt()
        }
    }
}
