/*
 * Shows a result dialog that takes its title, text and two button labels from a serialized action
 * in the fragment arguments. Each button dismisses the dialog and then calls the matching listener
 * method. The listener can only be set through newInstance and is held only in memory. For that
 * reason, onCreate closes any instance that was rebuilt without it.
 */
package com.elrino.vslclothes.ui.dialog.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrino.vslclothes.R

/**
 * Two-button dialog for an [ActionResult]: positive runs the main action (watch the ad, explore
 * more), negative cancels or retries. Either button closes it.
 */
class DialogResult : DialogFragment() {
    interface Listener {
        fun onNegativeClick()
        fun onPositiveClick()
    }

    /**
     * Not stored in the arguments, so it lives only as long as this instance and is null after the
     * system recreates the fragment.
     */
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has lost its listener, so it is closed instead of showing
        // buttons that do nothing.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.vsl_clothes_dialog_result, container, false)
        @Suppress("DEPRECATION")
        val action = requireArguments().getSerializable(ARG_ACTION) as ActionResult
        view.findViewById<TextView>(R.id.txtTitle).setText(action.title)
        view.findViewById<TextView>(R.id.txtContent).setText(action.content)
        view.findViewById<TextView>(R.id.btnPositive).apply {
            setText(action.action)
            setOnClickListener { dismiss(); listener?.onPositiveClick() }
        }
        view.findViewById<TextView>(R.id.btnNegative).apply {
            setText(action.actionNegative)
            setOnClickListener { dismiss(); listener?.onNegativeClick() }
        }
        return view
    }

    companion object {
        private const val ARG_ACTION = "action_result"
        private const val ARG_SHOW_ADS = "is_show_ads"

        /**
         * Use this factory, not the constructor: it is the only place the listener is set, and
         * without a listener onCreate dismisses the dialog; isShowAds defaults to true.
         */
        fun newInstance(action: ActionResult, listener: Listener, isShowAds: Boolean = true) = DialogResult().apply {
            this.listener = listener
            arguments = Bundle().apply {
                putSerializable(ARG_ACTION, action)
                putBoolean(ARG_SHOW_ADS, isShowAds)
            }
        }
    }
}
