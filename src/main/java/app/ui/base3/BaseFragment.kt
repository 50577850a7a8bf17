/*
 * Base for fragments that wraps the attach context in the configured language, inflates a
 * data-binding layout and then calls the subclass's setupViews once the view exists.
 */
package app.ui.base3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.x_2
import androidx.viewbinding.ViewBinding
import app.clothes.ClothesPrefs
import app.common.LocaleContextWrapper
import com.bumptech.glide.d

abstract class BaseFragment<V: ViewBinding> : x_2() {
    lateinit var binding: ViewDataBinding

    private val clothesPrefs: ClothesPrefs by lazy { ClothesPrefs() }

    /**
     * Created lazily on first access, separate from the hosting activity's instance.
     */
    val viewModel: ClothesPrefs by lazy { ClothesPrefs() }

    abstract fun setupViews()

    override fun onAttach(context: Context) {
        val config = d.c
        val wrappedContext = LocaleContextWrapper.wrap(context, config.moduleConfigModel.language.languageCode)
        // The !! throws NullPointerException if the wrapper returns null, and super.onAttach then
        // never runs.
        super.onAttach(wrappedContext!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is fixed to fragment_web_view for every subclass.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so binding is already set when subclasses use it in setupViews.
        setupViews()
    }
}
