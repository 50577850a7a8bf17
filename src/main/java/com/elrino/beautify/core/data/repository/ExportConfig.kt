package com.elrino.beautify.core.data.repository

/** Where the bundled style thumbnails live. */
object ExportConfig {
    /**
     * Ends in a slash, because file names are appended directly.
     */
    const val BEAUTIFY_ASSET_THUMBNAIL_PATH = "file:///android_asset/beautify/thumbnail/"
}
