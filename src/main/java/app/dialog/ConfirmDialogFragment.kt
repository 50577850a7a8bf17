/*
 * Builds a confirm dialog whose title font, colours and button backgrounds come from a lazily
 * loaded PhotoPickerUIConfig. Each of its three buttons gets a DialogButtonListener, and the
 * caller's dismissCallback runs only for the positive button.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.onboarding.flow.PreviewDialogListener
import app.typeface.TypefaceUtils
import photopicker.config.PhotoPickerUIConfig

class ConfirmDialogFragment : DialogFragment() {

    /**
     * The lazy value is cast to PhotoPickerUIConfig at each use, so its initializer must return
     * that type or onCreateView throws ClassCastException.
     */
    private val colors by lazy(
        PreviewDialogListener(this, 15)
    )

    /**
     * This is a plain field that the bundle does not save, so it is null after the system
     * recreates the fragment.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This branch covers creation without a callback, such as recreation by the system.
        if (dismissCallback == null) {
            g(false, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Make the dialog window background transparent
        l?.window?.setBackgroundDrawable(null)
        // A transparent window background lets the inflated layout's own shape show.
        l?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val view = inflater.inflate(R.layout.dialog_photo_confirm, container, false)

        val positiveBtn = view.findViewById<TextView>(R.id.btn_positive)
        val negativeBtn = view.findViewById<TextView>(R.id.btn_negative)
        val btnClose = view.findViewById<ImageView>(R.id.btn_close)
        val titleTv = view.findViewById<TextView>(R.id.txtTitle)

        // The title is optional, and the layout's default text stays when it is absent.
        val title = arguments?.getString("title")

        val titleFont = (colors as PhotoPickerUIConfig).font.titleFont
        val textColor = (colors as PhotoPickerUIConfig).colors.textColor

        titleTv.typeface = TypefaceUtils.load(titleFont, titleTv.context)
        titleTv.setTextColor(textColor)

        if (title != null) {
            titleTv.text = title
        }
        val font = (colors as PhotoPickerUIConfig).font.buttonFont
        val positiveDrawable = (colors as PhotoPickerUIConfig).icons.positiveBackground
        val negativeDrawable = (colors as PhotoPickerUIConfig).icons.negativeBackground

        positiveBtn.typeface = TypefaceUtils.load(font, positiveBtn.context)
        // Positive text is always white, while negative text uses the config's textColor.
        positiveBtn.setTextColor(Color.WHITE)
        positiveBtn.setBackgroundResource(positiveDrawable)

        negativeBtn.typeface = TypefaceUtils.load(font, negativeBtn.context)
        negativeBtn.setTextColor(textColor)
        negativeBtn.setBackgroundResource(negativeDrawable)

        // The indexes map to positive (0), negative (1) and close (other).
        positiveBtn.setOnClickListener(DialogButtonListener(this, 0))
        negativeBtn.setOnClickListener(DialogButtonListener(this, 1))
        btnClose.setOnClickListener(DialogButtonListener(this, 2))

        return view
    }

    override fun onStart() {
        super.onStart()

        // The width is 90% of the screen, so 1080 px gives 972; it is set in onStart, when the
        // dialog window exists.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()

        l?.window?.setLayout(
            width,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
