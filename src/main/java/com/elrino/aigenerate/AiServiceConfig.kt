/*
 * Holds process-wide settings for the AI service and a clock corrected to server time. setUpData
 * stores the project, application id, key, application and debug flag. It then attaches an
 * ApplicationObserver to the process lifecycle, giving it an IO coroutine scope and a
 * TimeStampRepository obtained from ServiceFactory. setupIntegrity separately initialises
 * ElrinoIntegrity with a SignatureInterceptor, sets its base URL and turns off requesting new
 * tokens.
 */
package com.elrino.aigenerate

import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner

import com.elrino.aigenerate.network.interceptor.SignatureInterceptor
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import com.elrino.aigenerate.utils.ApplicationObserver
import com.elrino.integrity.ElrinoIntegrity

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AiServiceConfig {

    var apiKey: String = ""
    /**
     * Reading this before setUpData has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application
    internal var projectName: String = ""
    internal var applicationId: String = ""
    internal var isDebugMode: Boolean = false

    // Difference between server time and local device time
    private var timeStampOffset: Long = 0L

    /**
     * Setting it stores only the offset from local time, and reading it adds that offset to the
     * current local time. For example, setting 1,000,500 while the device reads 1,000,000 stores
     * 500, so a later device reading of 1,002,000 returns 1,002,500.
     */
    var timeStamp: Long
        get() = System.currentTimeMillis() + timeStampOffset
        set(serverTimestamp) {
            timeStampOffset = serverTimestamp - System.currentTimeMillis()
        }

    fun setUpData(
        projectName: String,
        applicationId: String,
        apiKey: String,
        application: Application,
        isDebugMode: Boolean = false,
    ) {
        this.projectName = projectName
        this.applicationId = applicationId
        this.apiKey = apiKey
        this.application = application
        this.isDebugMode = isDebugMode
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Exceptions from background work are ignored
        val coroutineScope = CoroutineScope(
            SupervisorJob() + Dispatchers.IO + object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {}
            })
        lifecycle.addObserver(
            ApplicationObserver(
                coroutineScope,
                ServiceFactory.getService<TimeStampRepository>()
            )
        )
    }

    fun setupIntegrity(
        cloudProjectNumber: Long,
        requestHash: String,
        application: Application,
        urlIntegrity: String,
    ) {
        ElrinoIntegrity.getInstance().init(
            application,
            cloudProjectNumber,
            requestHash,
            SignatureInterceptor(),
            null,
            false
        )
        ElrinoIntegrity.getInstance().configBaseURL(urlIntegrity)
        ElrinoIntegrity.getInstance().setRequestNewToken(false)
    }
}
