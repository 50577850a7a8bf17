/*
 * Binds language rows whose lock animation and selection marks depend on a remote config flag.
 * animationPending starts true only when the flag locks the button and the caller allows
 * animation. While it is true, no row shows as selected and row 1 shows the lock animation.
 * Binding row 1, or any onUpdate call, clears it, so later binds show the normal selection.
 */
package app.language2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.elrino.perfectme.R
import com.elrino.firstopen.vsltemplate4.data.remoteconfig.vslTemplate4RemoteConfig

import com.airbnb.lottie.LottieAnimationView
import onboarding.language.LanguageAdapter as BaseLanguageAdapter

class LanguageAdapter(canAnimate: Boolean) : BaseLanguageAdapter() {
    private val isLocked = !vslTemplate4RemoteConfig.enableButtonLfo
    /**
     * enableButtonLfo false with canAnimate true gives true; every other pair gives false.
     */
    private var animationPending = isLocked && canAnimate

    override fun onUpdate() {
        animationPending = false
    }

    override fun bindRow(holder: onboarding.language.LanguageViewHolder, shouldAnimate: Boolean, position: Int) {
        holder as LanguageViewHolder
        // The lock animation is shown once, on the second row
        val lottieView = holder.rootView.findViewById<LottieAnimationView>(R.id.flowLockLottie)
        lottieView.visibility = if (animationPending && isLocked && position == 1) View.VISIBLE else View.GONE

        val selectionView = holder.rootView.findViewById<View>(R.id.checkboxLanguageItem)
        // The marker may be a CheckBox, an ImageView, or any other view whose background takes the
        // drawable. In each case it shows selected only when shouldAnimate is true and nothing is
        // pending.
        when (selectionView) {
            is CheckBox -> selectionView.isChecked = shouldAnimate && !animationPending
            is ImageView -> selectionView.setImageDrawable(
                holder.itemView.context.getDrawable(
                    if (shouldAnimate && !animationPending) R.drawable.ic_select_language_selected else R.drawable.ic_select_language_un_select
                )
            )
            else -> selectionView.background = holder.itemView.context.getDrawable(
                if (shouldAnimate && !animationPending) R.drawable.ic_select_language_selected else R.drawable.ic_select_language_un_select
            )
        }

        // Cleared after row 1 is bound, so rebinding that row hides the animation and shows its
        // real selection.
        if (animationPending && position == 1) {
            animationPending = false
        }
    }

    override fun onBindViewHolder(holder: onboarding.language.LanguageViewHolder, position: Int) {
        holder as LanguageViewHolder
        bindItem(holder, position)
        holder.rootView.findViewById<TextView>(R.id.titleLanguageItem).text = items[position].languageName
        holder.rootView.findViewById<ImageView>(R.id.flagLanguageItem).setImageDrawable(
            items[position].flag?.let { 
                val context = holder.itemView.context
                // The flag value goes through toInt() and is used as a drawable resource id; a
                // null flag clears the image.
                context.getDrawable(it.toInt())
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // Inflated without attaching to the parent; the holder constructor rejects layouts that
        // lack the required ids.
        return LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))
    }
}
