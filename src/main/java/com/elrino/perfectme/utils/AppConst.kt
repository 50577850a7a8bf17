/*
 * Holds two fixed string constants: a project name and a request hash.
 */
package com.elrino.perfectme.utils

object AppConst {
    const val PROJECT_NAME = "APP_PERFECTME_ANDROID"
    const val REQUEST_HASH = "PerfectMe"
}
