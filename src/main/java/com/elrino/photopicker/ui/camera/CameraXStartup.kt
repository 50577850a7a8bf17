/*
 * Initializes the CameraXProvider through CameraXProvider.initialize, then binds its camera to the
 * given lifecycle owner.
 */
package com.elrino.photopicker.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ui.camera.CameraXProvider

suspend fun startCamera(ownerCamera: LifecycleOwner, cameraXProvider: CameraXProvider) {
    ownerCamera.lifecycle.apply {
        // Skips both steps while the owner is still INITIALIZED or already DESTROYED.
        if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
            CameraXProvider.initialize(cameraXProvider)
            cameraXProvider.bindCamera(ownerCamera)
        }
    }
}
