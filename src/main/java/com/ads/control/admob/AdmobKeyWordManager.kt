package com.ads.control.admob

import com.google.android.gms.ads.AdRequest

/** Adds the app's content keyword to every AdMob request so ads match a document/photo tool. */
object AdmobKeyWordManager {
    private const val KEYWORD_DOCUMENT_SCAN = "document scan"

    @JvmStatic
    fun addDocumentScanKeyword(builder: AdRequest.Builder): AdRequest.Builder =
        builder.addKeyword(KEYWORD_DOCUMENT_SCAN)
}
