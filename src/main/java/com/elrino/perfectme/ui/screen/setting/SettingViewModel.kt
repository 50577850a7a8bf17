/*
 * Holds settings screen state. A language-change flag is kept in SavedStateHandle so it survives
 * process recreation. A list of setting item ids is rebuilt from purchase status.
 */
package com.elrino.perfectme.ui.screen.setting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.ads.control.billing.AppPurchase

import kotlinx.coroutines.flow.MutableStateFlow

class SettingViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val IS_CHANGE_LANGUAGE = "isChangeLanguage"
    }

    /**
     * Null until updateSettingComponent first runs.
     */
    var listSettingComponent: MutableStateFlow<List<Int>?> = MutableStateFlow(null)

    fun isChangeLanguage(): Boolean {
        // A missing key reads as false.
        return savedStateHandle[IS_CHANGE_LANGUAGE] ?: false
    }

    fun setChangeLanguage(value: Boolean) {
        savedStateHandle[IS_CHANGE_LANGUAGE] = value
    }

    fun updateSettingComponent() {
        val items = listSettingComponent.value?.toMutableList()
            ?: mutableListOf(0, 2, 3, 4)
        // Item 1 is only listed for users who have purchased
        if (AppPurchase.getInstance().isPurchased) {
            if (items.contains(1).not()) {
                // Inserts value 1 at index 1. For example, [0, 2, 3, 4] becomes [0, 1, 2, 3, 4].
                // The contains check prevents duplicates.
                items.add(1, 1)
            }
        } else {
            items.remove(1)
        }
        // StateFlow skips values equal to the current one, so collectors see a change only when
        // the contents differ.
        listSettingComponent.value = items
    }
}
