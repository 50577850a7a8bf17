package ui.templates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.vsltemplate3.VslTemplate3Config
import com.elrino.firstopen.vsltemplate3.VslTemplate3FirstOpenSDK

class TemplateAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item count comes from this list.
     */
    val items = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The config must be a VslTemplate3Config, otherwise this cast throws first.
        VslTemplate3FirstOpenSDK.configTemplate as VslTemplate3Config
        // Always fails: no view holder type is available for this config
        throw ClassCastException()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Always fails: no view holder type is available for this adapter
        throw ClassCastException()
    }
}
