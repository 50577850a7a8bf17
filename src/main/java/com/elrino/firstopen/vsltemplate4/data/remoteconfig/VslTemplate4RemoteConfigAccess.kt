package com.elrino.firstopen.vsltemplate4.data.remoteconfig

/** Same object as [vslTemplate4RemoteConfig], for the callers that ask for it as a function. */
fun getVslTemplate4RemoteConfig(): VslTemplate4RemoteFirstOpenConfiguration = VslTemplate4RemoteFirstOpenConfiguration
