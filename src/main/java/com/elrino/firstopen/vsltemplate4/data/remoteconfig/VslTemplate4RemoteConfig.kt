package com.elrino.firstopen.vsltemplate4.data.remoteconfig

/** Template 4's remote first-open flags. */
val vslTemplate4RemoteConfig: VslTemplate4RemoteFirstOpenConfiguration
    get() = VslTemplate4RemoteFirstOpenConfiguration
