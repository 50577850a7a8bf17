package base

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext

/**
 * Base of the beauty_full editors: inflates [layoutId] into its data binding [B], then sets up
 * views, listeners and state observers in that order.
 */
abstract class BaseEditActivity<B : ViewDataBinding> : AppCompatActivity() {
    abstract val layoutId: Int
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        // Set before the setup hooks so bound LiveData updates the views.
        binding.lifecycleOwner = this
        setupViews()
        setupListeners()
        observeState()
    }

    /** The binding's generated Impl class for this layout (what the data-binding mapper would pick). */
    @Suppress("UNCHECKED_CAST")
    private fun createBinding(): B {
        // B must be the direct superclass's type argument; an intermediate generic subclass breaks
        // this cast.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val impl = Class.forName(type.name + "Impl").getConstructor(DataBindingComponent::class.java, android.view.View::class.java)
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        return impl.newInstance(null, layoutInflater.inflate(layoutId, null)) as B
    }

    open fun setupViews() {}
    open fun setupListeners() {}
    open fun observeState() {}

    /**
     * Resolved through Koin, so the view model must be registered there.
     */
    inline fun <reified VM : ViewModel> injectViewModel(): VM = getViewModel()

    /** The active theme of type [T] the host registered, or its defaults. */
    inline fun <reified T : Any> styleActive(): T = GlobalContext.get().getOrNull<T>() ?: T::class.java.getDeclaredConstructor().newInstance()

    /** The screen's launch argument (extra KEY_EDIT_ALLEDOR_ARG). */
    @Suppress("DEPRECATION")
    inline fun <reified T : Parcelable> arg(): T? = intent.extras?.getParcelable("KEY_EDIT_ALLEDOR_ARG")
}
