/*
 * Base fragment that wraps its attach context in the locale saved in preferences, with "en" as the
 * default. It inflates a data-binding layout in onCreateView. Once the view exists, it hands
 * control to the subclass through setupViews.
 */
package app.ui3

import app.binding.AppSupport
import app.config3.FittingManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.holder.BindingHolder

abstract class BaseFragment<V : BindingHolder> : Fragment() {
    private lateinit var binding: ViewDataBinding
    private val preferences by lazy {
        FittingManager.appContainer.appViewModel
    }
    private val appConfig by lazy {
        FittingManager.appContainer.configManager
    }


    abstract fun setupViews()

    /**
     * Super receives the localized context, or the original context if the localized one is null.
     */
    final override fun onAttach(context: Context) {
        val sharePref =  preferences.getPrefs()
         val lang = sharePref.getString("KEY_LANGUAGE_CODE", "en")
        val newContext = AppSupport.createLocalizedContext(context, lang ?: "en")
        super.onAttach(newContext ?: context)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates R.layout.fragment_history without attaching it to the container; the parent
        // adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false)
        return binding.root
    }

    /**
     * The cast is unchecked because V is erased, so a mismatch shows up as a ClassCastException
     * where the caller uses the result.
     */
    fun getBinding(): V = binding as V

    /**
     * setupViews runs after onCreateView has assigned the binding.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
