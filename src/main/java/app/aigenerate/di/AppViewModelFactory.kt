/*
 * Creates one feature screen's ViewModel per factory instance, choosing the class and its
 * dependencies from the integer given to the constructor. ViewModelProvider calls the two-argument
 * create, which builds a SavedStateHandle from the creation extras, switches on viewModelType and
 * reads each dependency from a global holder object at that moment. Each branch accepts only its
 * own ViewModel class, so the factory's type and the requested class must agree. The
 * single-argument create never builds anything, and onRequery does nothing when a stored instance
 * is reused.
 */
package app.aigenerate.di

import alledor.edit.EditAlleDorViewModel
import aiartdi.AlleDorModule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.beautify.template.BeautifyTemplateViewModel
import app.di5.BillingHolder
import app.enhance.preview.EnhanceViewModel
import app.modules.ModuleRegistry
import app.beautify.expand.ExpandViewModel
import expanddi.AppServiceLocator
import app.removeobject.handlers.RemoveObjectViewModel
import app.restore.RestoreViewModel
import restoredi.RestoreModule

// Builds the feature ViewModel selected by viewModelType, each with its own SavedStateHandle.
class AppViewModelFactory(val viewModelType: Int) : ViewModelProvider.OnRequeryFactory(), ViewModelProvider.Factory {

    /**
     * Both paths throw: a class with a canonical name gets UnsupportedOperationException, while a
     * local or anonymous class (null canonical name) gets IllegalArgumentException, so callers
     * must go through the overload that takes CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.canonicalName != null) {
            throw UnsupportedOperationException(
                "AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to " +
                    "create(modelClass: Class<T>, extras: CreationExtras).",
            )
        }
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // A missing key stops creation with IllegalStateException before any dependency is
        // touched.
        val key = extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY]
            ?: error("VIEW_MODEL_KEY must always be provided by ViewModelProvider")
        // The AndroidX helper throws if the extras lack the saved-state registry owner or the
        // view-model store owner.
        val handle = extras.createSavedStateHandle()
        // The type picks the branch and the branch then checks the class: a factory made with
        // TYPE_EXPAND (1) and asked for RestoreViewModel throws IllegalArgumentException instead
        // of building either.
        return when (viewModelType) {
            TYPE_REMOVE_OBJECT -> {
                // isAssignableFrom also passes when modelClass is a supertype such as ViewModel
                // itself, which keeps the unchecked cast to T valid.
                if (modelClass.isAssignableFrom(RemoveObjectViewModel::class.java)) {
                    RemoveObjectViewModel(
                        RemoveObjectLocator.container().repository.value,
                        handle,
                        RemoveObjectLocator.container().config(),
                        RemoveObjectLocator.container().adDisplayHelper.value
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
            TYPE_EXPAND -> {
                if (modelClass.isAssignableFrom(ExpandViewModel::class.java)) {
                    ExpandViewModel(
                        AppServiceLocator.container.repository.value,
                        AppServiceLocator.container.config(),
                        AppServiceLocator.container.interstitialAdManager.value,
                        handle
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
            TYPE_RESTORE -> {
                if (modelClass.isAssignableFrom(RestoreViewModel::class.java)) {
                    // Arguments are evaluated in order, so the repository and preferences lazies
                    // are resolved before a null uiConfig or actionConfig throws
                    // IllegalStateException.
                    RestoreViewModel(
                        RestoreModule.containerLazy.value.repository.value,
                        handle,
                        RestoreModule.containerLazy.value.preferences.value,
                        RestoreModule.uiConfig ?: error("uiConfig not initialized. Call init(context, moduleApi) first."),
                        RestoreModule.actionConfig ?: error("actionConfig not initialized. Call init(context, moduleApi) first."),
                        RestoreModule.containerLazy.value.adManager.value
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
            // AlleDorModule.actionConfig must be set beforehand; a null value throws
            // IllegalStateException at creation.
            TYPE_EDIT_AI_ART -> {
                if (modelClass.isAssignableFrom(EditAlleDorViewModel::class.java)) {
                    EditAlleDorViewModel(
                        AlleDorModule.containerLazy.value.repository.value,
                        handle,
                        AlleDorModule.containerLazy.value.alleDorPrefs.value,
                        AlleDorModule.actionConfig ?: error("actionConfig not initialized. Call init(context, moduleApi) first."),
                        AlleDorModule.dataUiRepoLazy.value,
                        AlleDorModule.config(),
                        AlleDorModule.containerLazy.value.rewardAdManager.value
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
            TYPE_ENHANCE -> {
                if (modelClass.isAssignableFrom(EnhanceViewModel::class.java)) {
                    // All three dependencies come from the same lazily built ModuleRegistry
                    // config, which is created on first use.
                    EnhanceViewModel(
                        ModuleRegistry.configLazy.value.enhanceRepositoryLazy.value,
                        handle,
                        ModuleRegistry.configLazy.value.networkLazy.value,
                        ModuleRegistry.configLazy.value.configLazy.value
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
            else -> {
                // Reached for any type other than 0 to 4, so 5 or -1 both produce
                // BeautifyTemplateViewModel.
                if (modelClass.isAssignableFrom(BeautifyTemplateViewModel::class.java)) {
                    BeautifyTemplateViewModel(
                        BillingHolder.containerLazy.value.thirdRepository.value,
                        handle,
                        BillingHolder.containerLazy.value.primaryRepository.value,
                        BillingHolder.actionConfig(),
                        BillingHolder.makeupStyleComponentsLazy.value,
                        BillingHolder.config(),
                        BillingHolder.containerLazy.value.fourthRepository.value
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
        }
    }

    /**
     * A ViewModel handed back from the store gets no extra setup.
     */
    override fun onRequery(viewModel: ViewModel) {}

    /**
     * These values match the when branches in create; every other integer falls through to the
     * BeautifyTemplateViewModel case.
     */
    companion object {
        const val TYPE_REMOVE_OBJECT = 0
        const val TYPE_EXPAND = 1
        const val TYPE_RESTORE = 2
        const val TYPE_EDIT_AI_ART = 3
        const val TYPE_ENHANCE = 4
    }
}
