/*
 * Factory that builds a ViewModel by taking the first initializer whose clazz equals a value
 * derived from the requested class and running its lambda with the extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.internal.measurement.t1_2

import reflection.canonicalName

public class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    private val initializers: Array<out ViewModelInitializer<*>> = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val clazz = t1_2.q(modelClass)
        val initializer = initializers.find { it.clazz == clazz }
        val initializerResult = (initializer?.initializer?.invoke(extras) as T?)
        // When no initializer matches, creation fails with IllegalArgumentException naming the
        // class.
        return initializerResult ?: throw IllegalArgumentException("No initializer set for given class ${clazz.canonicalName}")
    }
}
