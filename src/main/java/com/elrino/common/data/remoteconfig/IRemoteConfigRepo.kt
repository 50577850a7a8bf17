package com.elrino.common.data.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface IRemoteConfigRepo {
    /**
     * Copies the fetched values the app reads later into SharedPref, so those reads do not depend
     * on Firebase. A key the fetch did not bring keeps the value (or default) SharedPref has.
     */
    fun setupValueAdsRemote(remoteConfig: FirebaseRemoteConfig)
}
