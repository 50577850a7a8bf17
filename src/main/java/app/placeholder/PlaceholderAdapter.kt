/*
 * RecyclerView adapter whose row count is the size of its own items list.
 */
package app.placeholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads5.AdGate
import com.elrino.firstopen.vsltemplate2.VslTemplate2Config

class PlaceholderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, and while it stays empty RecyclerView requests no view holders.
     */
    val items = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AdGate.instance.getConfig() as VslTemplate2Config
        throw ClassCastException()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        throw ClassCastException()
    }
}
