package com.elrino.beauty_full.utils.pref

/**
 * This class declare all const variable using in SharePref
 *
 * check : [com.elrino.beauty_full.utils.pref.SharePref]
 */
object SharePrefConst {
    /**
     * Read and written through SharePref.checkPermissionStorage.
     */
    internal const val PREF_PERMISSION_STORAGE = "pref_permission_storage"
}
