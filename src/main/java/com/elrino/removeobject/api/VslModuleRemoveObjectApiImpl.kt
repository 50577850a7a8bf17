/*
 * Implements the public API. It launches EraseActivity with the image path as an intent extra, and
 * it passes remote config to the module's repository, which needs DIContainer to be initialized
 * before it is first touched.
 */
package com.elrino.removeobject.api

import android.app.Activity
import android.content.Intent
import com.elrino.removeobject.di.DIContainer
import com.elrino.removeobject.internal.ui.screen.EraseActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class VslModuleRemoveObjectApiImpl : VslModuleRemoveObjectApi {
    override fun openSdkRemoveObject(context: Activity, pathImage: String) {
        context.startActivity(Intent(context, EraseActivity::class.java).apply {
            putExtra("key_bundle_path_image_origin", pathImage)
        })
    }

    override fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        DIContainer.repositoryContainer.remoteConfigRepo.setupValueAdsRemote(remoteConfig)
    }
}
