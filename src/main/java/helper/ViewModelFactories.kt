/*
 * Builds the ViewModelProvider.Factory for the photo picker's view model. Each time the factory
 * creates the view model, it makes a new PhotoPickerRepository from the context and the config's
 * MIME types, and passes the same config along.
 */
package helper

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.repository.repoimpl.PhotoPickerRepository
import com.elrino.photopicker.ui.photopicker.PickPhotoViewModel

object ViewModelFactories {
    fun create(context: Context, config: PhotoPickerConfig): ViewModelProvider.Factory = viewModelFactory {
        initializer { PickPhotoViewModel(PhotoPickerRepository(context, config.systemConfig.mimeTypes), config) }
    }
}
