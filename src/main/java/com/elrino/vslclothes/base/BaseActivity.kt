/*
 * Finds the view binding class from the subclass's generic type argument and binds it to the
 * inflated content by reflection. The context is also wrapped with the stored language before
 * resources load.
 */
package com.elrino.vslclothes.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.data.pref.SharePref
import com.elrino.vslclothes.extension.getContextWithResources
import java.lang.reflect.ParameterizedType

/**
 * Screen base: shows [layoutId], binds it to [V] (through V's static bind(View)), then runs
 * setupUI, setupListener, setupData and setupObserver in that order.
 */
abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {
    protected lateinit var binding: V
    protected val pref: SharePref by lazy { VslClothesConfig.container.sharePref }

    @get:LayoutRes
    protected abstract val layoutId: Int

    override fun attachBaseContext(newBase: Context) {
        // VslClothesConfig.container must exist before the activity attaches. A null language
        // falls back to "en".
        super.attachBaseContext(newBase.getContextWithResources(VslClothesConfig.container.sharePref.language ?: "en"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // setContentView puts the layout as the only child of android.R.id.content, so child 0 is
        // its root.
        binding = bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        setupUI()
        setupListener()
        setupData()
        setupObserver()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(root: View): V {
        var type = javaClass.genericSuperclass
        // Climbs superclasses until it finds a parameterized one. For class B : A and A :
        // BaseActivity<X>, it reaches BaseActivity<X> from B. Argument 0 of that type must be the
        // binding class.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        // Calls the binding class's static bind(View); invoke with a null receiver works only
        // because bind is static.
        return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as V
    }

    abstract fun setupUI()
    open fun setupListener() {}
    open fun setupData() {}
    open fun setupObserver() {}
}
