/*
 * Wraps the preview binding's inflate as a reusable singleton LayoutInflater-to-binding function.
 */
package app.beauty

import android.view.LayoutInflater
import com.elrino.beauty_full.databinding.VslBeautyActivityBeautyPreviewBinding

object BeautyPreviewInflater :
    Function1<LayoutInflater, VslBeautyActivityBeautyPreviewBinding>
    by VslBeautyActivityBeautyPreviewBinding::inflate
