/*
 * Adapts the generated binding's inflate call into a plain function from LayoutInflater to the
 * edit screen binding.
 */
package app.beautify3

import android.view.LayoutInflater
import com.elrino.beauty_full.databinding.BeautifyActivityBeautyEditBinding

object BeautifyBindingInflater : Function1<LayoutInflater, BeautifyActivityBeautyEditBinding> {
    override fun invoke(p0: LayoutInflater): BeautifyActivityBeautyEditBinding {
        return BeautifyActivityBeautyEditBinding.inflate(p0)
    }
}
