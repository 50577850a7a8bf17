package com.elrino.firstopen.vsltemplate2.data.remoteconfig

/** Template 2's remote first-open flags. */
internal val vslTemplate2RemoteConfig: VslTemplate2RemoteFirstOpenConfiguration
    get() = VslTemplate2RemoteFirstOpenConfiguration
