package com.ads.control.helper.extension

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.ads.control.ads.ElrinoAd
import com.ads.control.funtion.AdType

/** Logs and toasts meant for testers; toasts appear only when tester messages are switched on. */
object ForTester {
    fun log(tag: String, message: String) {
        // Always logged at debug level, whatever the tester setting.
        Log.d(tag, message)
    }

    fun showAdUnit(context: Context, adType: AdType, adUnitId: String) {
        log("FOR_TESTER_AD_UNIT", "$adType: $adUnitId")
        // The flag is read on each call, so switching it takes effect on the next ad.
        if (ElrinoAd.getInstance().isShowMessageTester) {
            Toast.makeText(context, "$adType: $adUnitId", Toast.LENGTH_SHORT).show()
        }
    }
}
