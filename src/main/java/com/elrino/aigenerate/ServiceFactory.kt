/*
 * Builds service objects by reflectively calling the ServiceProvider method that matches a class's
 * simple name, and caches them by class. With isSession true, getService creates and stores an
 * instance on first request and reuses it afterwards; with false, it returns a stored instance if
 * there is one, else a new instance that is not stored.
 */
package com.elrino.aigenerate

import com.elrino.aigenerate.utils.ServiceProvider

object ServiceFactory {
    @JvmStatic
    val serviceInstances = mutableMapOf<Class<out Any>, Any>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> getService(isSession: Boolean = true): T {
        return if (isSession) {
            serviceInstances.computeIfAbsent(T::class.java) {
                createInstance(T::class.java)
            } as T
        } else {
            serviceInstances.getOrElse(T::class.java) {
                val instance = createInstance(T::class.java)
                return instance
            } as T
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createInstance(clazz: Class<T>): T {
        // A class named Foo maps to provideFoo, which is invoked with no arguments.
        val methodName = "provide${clazz.simpleName}"
        val method = ServiceProvider::class.java.methods.find { it.name == methodName }
            ?: throw IllegalArgumentException("No provider method found for ${clazz.simpleName}")

        return try {
            method.invoke(ServiceProvider) as T
        } catch (e: Exception) {
            throw IllegalStateException("Failed to create instance of ${clazz.simpleName}", e)
        }
    }
}
