package com.elrino.firstopen.vsltemplate3.data.remoteconfig

/** Template 3's remote first-open flags. */
val vslTemplate3RemoteConfig: VslTemplate3RemoteFirstOpenConfiguration
    get() = VslTemplate3RemoteFirstOpenConfiguration
