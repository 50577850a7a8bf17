/*
 * Pairs a ViewModel class with the lambda building it from CreationExtras.
 */
package app.viewmodel

import kotlin.reflect.KClass

import androidx.lifecycle.ViewModel

public class ViewModelInitializer<T : ViewModel>(
    public val clazz: KClass<T>,
    public val initializer: (CreationExtras) -> T,
)
