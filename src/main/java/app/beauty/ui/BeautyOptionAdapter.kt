/*
 * Binds a list of beauty options to RecyclerView rows. An AsyncListDiffer, which compares models
 * by id, holds the list. Each bind loads the option image, capitalizes the title and colors it
 * from uiConfig depending on whether the row is selectedPosition. Clicks go through
 * ClickDispatcher kind 0 to onOptionClick.
 */
package app.beauty.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.beauty.ScreenActionFunction
import app.torvinor.TorviNorConfigV2
import app.model.BeautyModel
import com.elrino.beauty_full.databinding.BeautifyItemOptionBeautyBinding
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.w1_2
import java.util.Locale

class BeautyOptionAdapter(@JvmField val uiConfig: TorviNorConfigV2) :
    RecyclerView.Adapter<BeautyOptionViewHolder>() {

    @JvmField val differ = AsyncListDiffer(this, ItemDiffCallback(0))
    @JvmField var onOptionClick: ScreenActionFunction? = null
    /**
     * A value of -1 means no row is highlighted; bind reads this field directly, so rows show a
     * change only after they are rebound.
     */
    @JvmField var selectedPosition: Int = -1

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: BeautyOptionViewHolder, positionStart: Int) {
        // A position outside the differ's current list leaves the row unbound instead of throwing.
        val item = differ.currentList.getOrNull(positionStart) as BeautyModel? ?: return
        val binding = holder.binding
        val optionImage = binding.imvOption
        Glide.with(optionImage).load(item.image).f(0x7f0800fb).override(400, 500).into(optionImage)
        val title = item.name
        // capitalize the first letter of the option title
        val capitalized = if (title.length > 0) {
            title[0].toString().uppercase(Locale.ROOT) + title.substring(1)
        } else title
        val adapterRef = holder.adapter
        // Text color follows selectedPosition, while the vSelected indicator follows the model's
        // own selected flag, so the two can disagree.
        val color = if (adapterRef.selectedPosition == positionStart) {
            adapterRef.uiConfig.colors.selectedColor
        } else {
            adapterRef.uiConfig.colors.defaultColor
        }
        val optionText = binding.tvTitleOption
        val typography = adapterRef.uiConfig.typography
        w1_2.x(optionText, typography.titleStyle)
        optionText.setTextColor(color)
        optionText.text = capitalized
        binding.vSelected.isActivated = item.selected
        // The position is captured at bind time and reported with the item to onOptionClick.
        binding.root.setOnClickListener(ClickDispatcher(adapterRef, item, positionStart, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyOptionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BeautifyItemOptionBeautyBinding.inflate(layoutInflater, parent, false)
        return BeautyOptionViewHolder(this, binding)
    }
}
