/*
 * Base bottom sheet dialog fragment that inflates a view binding through a subclass callback and
 * calls updateUI once the view exists. It uses its own style and a transparent window background.
 * Arguments are collected in a protected bundle and attached when show(fm) is called. If the
 * normal show throws, it falls back to a commit that allows state loss.
 */
package com.elrino.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.elrino.common.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheet<T : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var binding: T
        private set
    /**
     * Subclasses fill this before show(fm), which assigns it as the fragment's arguments.
     */
    protected val bundle = bundleOf()

    abstract fun inflateBinding(layoutInflater: LayoutInflater): T
    abstract fun updateUI()

    private fun flagNoLimit(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Base_BottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Makes the window background transparent so the sheet's own layout background defines its
        // shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater rather than the inflater parameter, and the binding
        // is not attached to container.
        binding = inflateBinding(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()
    }

    fun show(fm: FragmentManager) {
        arguments = bundle
        // The tag is the class's canonical name, which is null for anonymous or local subclasses.
        show(fm, javaClass.canonicalName)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // Runs when the normal show throws, for example after the manager has saved its state.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }
}
