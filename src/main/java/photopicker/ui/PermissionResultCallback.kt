/*
 * Handles permission results for the photo picker fragment, choosing the behaviour by kind. Kind 0
 * takes a map from permission to granted flag and writes KEY_REQUEST_STORAGE. It then shows all
 * photos if any entry was granted, or only refreshes the list otherwise; an empty map counts as
 * none granted. Other kinds show all photos only when the host view model reports storage
 * permission.
 */
package photopicker.ui

import app.photopicker.PickPhotoActivity2
import photopicker.listener.ActivityActionListener
import photopicker.permission.PermissionHelper

class PermissionResultCallback(private val owner: PickPhotoFragment, private val kind: Int) : n.b {
    override fun d(o: Any?) {
        when (kind) {
            0 -> {
                val it = o as Map<*, Boolean>
                val helper = owner.permissionChecker
                val preferences = helper.preferences
                // Stores whether the storage permission request may be shown again
                if (it.values.any { granted -> granted }) {
                    sg.bigo.ads.ad.interstitial.e.k_2.j(preferences.value.sharedPreferences, "preferencesManager", "KEY_REQUEST_STORAGE", true)
                } else {
                    for (permission in PermissionHelper.storagePermissions()) {
                        // The loop stops at the first permission that passes this check, so false
                        // is written at most once, and nothing is written when none pass.
                        if (S1.c_2.f(helper.activity, permission)) {
                            sg.bigo.ads.ad.interstitial.e.k_2.j(preferences.value.sharedPreferences, "preferencesManager", "KEY_REQUEST_STORAGE", false)
                            break
                        }
                    }
                }
                if (it.values.any { granted -> granted }) {
                    owner.showAllPhotos()
                } else {
                    owner.updatePhotoList()
                }
            }

            else -> {
                // The casts throw if the host activity is not a PickPhotoActivity2.
                if ((owner.activity as ActivityActionListener as PickPhotoActivity2).viewModel.hasStoragePermission()) {
                    owner.showAllPhotos()
                }
            }
        }
    }
}
