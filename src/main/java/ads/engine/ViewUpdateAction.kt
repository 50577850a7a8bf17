/*
 * Defers one update on an AdWebView as a no-argument function, with mode choosing which
 * AppIdentity-derived value is applied when it is invoked.
 */
package ads.engine

class ViewUpdateAction(private val target: AdWebView, private val value: AppIdentity, private val mode: Int) : () -> Unit {
    override operator fun invoke(): Unit = when (mode) {
        0 -> target.injectJavascript(value.params.getString("custom_js"))
        1 -> target.setVisible(value)
        2 -> target.setBounds(value)
        else -> AdWebView.updateTransparency(target, value.params.getBoolean("transparent"))
    }
}
