/*
 * Adapts ServiceFactory.createInstance into a function of a Class, creating the service class
 * fixed at construction.
 */
package com.elrino.beautify.core.di

import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository

class FaceBeautyServiceLookup(val serviceClass: Class<FaceBeautyRepository>) : (Class<*>) -> Any? {
    /**
     * The argument t is ignored, so every call uses serviceClass.
     */
    override fun invoke(t: Class<*>): Any? {
        return ServiceFactory.createInstance(serviceClass)
    }
}
