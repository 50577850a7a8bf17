/*
 * Declares the dependencies the clothes-editing feature shares: preferences, remote config, image
 * download, the AI clothes repository, JSON tools, reward ads and one coroutine scope, so callers
 * depend on this contract rather than on concrete classes.
 */
package com.elrino.vslclothes.di

import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.vslclothes.data.pref.SharePref
import com.elrino.vslclothes.data.repository.IDataUiRepo
import com.elrino.vslclothes.data.repository.IRemoteConfigRepo
import com.elrino.vslclothes.extension.ConvertExt
import com.elrino.vslclothes.util.DownloadImageHelper
import com.elrino.vslclothes.util.Mapper
import com.elrino.vslclothes.util.RewardAdUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

interface IVslClothesModule {
    val dataUi: IDataUiRepo

    val remoteConfig: IRemoteConfigRepo

    val sharePref: SharePref

    val downloadImageHelper: DownloadImageHelper

    val aiServiceRepository: ClothesRepository

    val convertExt: ConvertExt

    val gson: Gson

    val mapper: Mapper

    /**
     * Shared scope handed to callers; the implementing class chooses its job and dispatcher.
     */
    val coroutineScope: CoroutineScope

    val rewardAdUtils: RewardAdUtils

}
