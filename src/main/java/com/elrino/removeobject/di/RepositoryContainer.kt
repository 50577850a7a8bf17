/*
 * Builds the module's data layer on demand from the application context. Every member is lazy, and
 * all of them share one SharedPref instance, so the remote config repo, the API repository and the
 * reward-ad helper read and write the same preferences. DIContainer holds a single lazily created
 * RepositoryContainer, so each member is created at most once per process once it succeeds.
 */
package com.elrino.removeobject.di

import android.content.Context
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.removeobject.internal.data.repository.ApiRepository
import com.elrino.removeobject.internal.data.repository.IRemoteConfigRepo
import com.elrino.removeobject.internal.data.repository.ObjectDetectedRepo
import com.elrino.removeobject.internal.data.repository.ObjectDetectedRepoImpl
import com.elrino.removeobject.internal.data.repository.RemoteConfigRepoImpl
import com.elrino.removeobject.internal.data.repository.RemoveObjectRepoImpl
import com.elrino.removeobject.utils.RewardAdUtils
import com.elrino.removeobject.utils.pref.SharedPref

internal class RepositoryContainer(private val appContext: Context) {
    val sharedPref: SharedPref by lazy { SharedPref(appContext) }
    val remoteConfigRepo: IRemoteConfigRepo by lazy { RemoteConfigRepoImpl(sharedPref) }
    val objectDetectedRepo: ObjectDetectedRepo by lazy { ObjectDetectedRepoImpl() }


    // API Services

    val apiRepository: ApiRepository by lazy {
        // The network services come from ServiceFactory only when apiRepository is first read, not
        // when the container is built.
        RemoveObjectRepoImpl(
            sharedPref = sharedPref,
            remoteConfig = remoteConfigRepo,
            segmentationRepository = ServiceFactory.getService<SegmentationRepository>(),
            removeObjectRepository = ServiceFactory.getService<RemoveObjectRepository>()

        )
    }

    val rewardAdUtils: RewardAdUtils by lazy { RewardAdUtils(sharedPref) }

}
