/*
 * Keeps the App instance with a mutable sample width, height and count, each starting at zero.
 */
package app.holder

import com.elrino.perfectme.App

class AppContextHolder(context: App) {
    val app: App = context
    var sampleWidth: Int = 0
    var sampleHeight: Int = 0
    var sampleCount: Int = 0
}
