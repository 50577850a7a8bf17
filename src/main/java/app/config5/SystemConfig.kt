/*
 * Holds the language that callers must supply, plus defaulted report email, style name and
 * provider package strings.
 */
package app.config5

data class SystemConfig(
    val language: String,
    val emailReport: String = "report@mail.example",
    val nameStyle: String = "PerfectMe - Beautify",
    val packageNameProvider: String = "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting.fileprovider",
)
