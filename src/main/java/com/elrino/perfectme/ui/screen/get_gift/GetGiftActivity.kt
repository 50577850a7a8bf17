/*
 * Hosts the get-gift screen and plays the background animation in either case. On creation it
 * reads a saved boolean: when it is true, it runs GetGiftLaunchCoroutine in lifecycleScope.
 * Otherwise it adds GetGiftFragment to the container. onSaveInstanceState writes the flag back, so
 * the choice survives recreation.
 */
package com.elrino.perfectme.ui.screen.get_gift

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.ActivityGetGiftBinding
import androidx.activity.enableEdgeToEdge
import app.getgift.GetGiftFragment
import app.getgift.GetGiftLaunchCoroutine
import app.helper.ActivityHelper
import kotlinx.coroutines.launch

class GetGiftActivity : BaseActivity() {

    /**
     * It is nullable because onCreate assigns it through a safe call, which yields null when there
     * is no saved state.
     */
    var getGiftFragmentFlag: Boolean? = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When the flag is null, no key is written, and a later restore reads the key as false.
        getGiftFragmentFlag?.let {
            outState.putBoolean("KEY_GET_GIFT_FRAGMENT", it)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_get_gift

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        ActivityHelper.setup(this)
        // On a fresh start the bundle is null, so the flag is null and the else branch runs.
        getGiftFragmentFlag = savedInstanceState?.getBoolean("KEY_GET_GIFT_FRAGMENT")
        if (getGiftFragmentFlag == true) {
            lifecycleScope.launch {
                GetGiftLaunchCoroutine(this@GetGiftActivity).run()
            }
            (binding as ActivityGetGiftBinding).animBg.playAnimation()
        } else {
            // The fragment is added only on that path and only into an empty container, so a
            // restored fragment never gets a second copy stacked on it.
            if (supportFragmentManager.findFragmentById(R.id.container) == null) {
                supportFragmentManager.commit {
                    add(R.id.container, GetGiftFragment())
                }
            }
            (binding as ActivityGetGiftBinding).animBg.playAnimation()
        }
    }

}
