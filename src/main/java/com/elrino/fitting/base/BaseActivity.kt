/*
 * Gives fitting screens a fixed start-up. The subclass names a layout and a binding type; onCreate
 * shows the layout, builds the binding by reflection, optionally colours the status bar, then
 * calls the empty hooks in order. The hooks run after binding is assigned, so they may use it;
 * reading binding before onCreate throws, since it is lateinit.
 */
package com.elrino.fitting.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.elrino.fitting.extension.setStatusBarColor
import java.lang.reflect.ParameterizedType

/**
 * Screen base of the fitting module: shows [layoutId], binds it to [B] (through B's static
 * bind(View)), colours the status bar, then runs the setup hooks in a fixed order.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    protected lateinit var binding: B

    @get:LayoutRes
    protected abstract val layoutId: Int

    @ColorRes
    open fun getStatusBarColor(): Int? = null

    open fun setupInitialState() {}
    open fun setupViews() {}
    open fun setupContent() {}
    open fun setupRecyclerView() {}
    open fun setupClickListeners() {}
    open fun observeData() {}
    open fun observeState() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // The first child of android.R.id.content is the root setContentView just inflated, so the
        // binding wraps the existing views instead of inflating new ones.
        binding = bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        getStatusBarColor()?.let { setStatusBarColor(it) }
        setupInitialState()
        setupViews()
        setupContent()
        setupRecyclerView()
        setupClickListeners()
        observeData()
        observeState()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(root: View): B {
        var type = javaClass.genericSuperclass
        // Climbs to the nearest parameterized superclass, whose first type argument must be the
        // binding. Example: X : BaseActivity<FooBinding>() resolves FooBinding and calls its
        // static bind(View).
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return (type.actualTypeArguments[0] as Class<*>).getMethod("bind", View::class.java).invoke(null, root) as B
    }
}
