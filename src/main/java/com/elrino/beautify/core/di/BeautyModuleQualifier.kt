/*
 * Groups string constants named as qualifiers; const val makes them compile-time values that
 * annotations can use.
 */
package com.elrino.beautify.core.di

object BeautyModuleQualifier {

    const val QUALIFIER_APP_NAME = "app_name"
    const val QUALIFIER_APP_LINK = "app_link"
    const val QUALIFIER_IO_COROUTINE_APP = "io_coroutine_app"
    const val QUALIFIER_CURRENT_VERSION = "current_version"

}
