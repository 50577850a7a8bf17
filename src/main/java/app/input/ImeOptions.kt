/*
 * Describes input-method settings whose fields all have fixed initial values and no constructor
 * parameter, so every instance holds the same values, and Default is one shared instance of them.
 * equals, hashCode and toString walk the fields in the same order. The three Int fields are codes:
 * equals compares them through their value helpers, hashCode adds them raw, and toString turns
 * each into a name.
 */
package app.input

import capitalization.CapitalizationValue
import keyboard.KeyboardTypeValue
import locale.LocaleGroup

class ImeOptions {
    val singleLine: Boolean = false
    /**
     * Capitalization code as named by toString: -1 is Unspecified and 0 through 3 are None,
     * Characters, Words and Sentences, so 0 prints as None.
     */
    val capitalization: Int = 0
    val autoCorrect: Boolean = true
    /**
     * Keyboard code: unlike the other two codes, Unspecified is 0 here, so 1 prints as Text.
     */
    val keyboardType: Int = 1
    val imeAction: Int = 1
    val hintLocales: LocaleGroup = LocaleGroup.DEFAULT

    /**
     * Two instances are equal only when every field matches; the Int codes go through isSame
     * rather than !=, and hintLocales uses its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImeOptions) return false
        if (singleLine != other.singleLine) return false
        if (!CapitalizationValue.isSame(capitalization, other.capitalization)) return false
        if (autoCorrect != other.autoCorrect) return false
        if (!KeyboardTypeValue.isSame(keyboardType, other.keyboardType)) return false
        if (!ImeActionValue.isSame(imeAction, other.imeAction)) return false
        if (hintLocales != other.hintLocales) return false
        return true
    }

    override fun hashCode(): Int {
        var result = singleLine.hashCode()
        // The codes enter the hash as raw Ints, so the defaults 0, 1 and 1 are added unchanged at
        // their steps.
        result = 31 * result + capitalization
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType
        result = 31 * result + imeAction
        // platform options are always null and hash to 0
        result = 31 * result
        // Hashes the locales inside hintLocales rather than hintLocales itself.
        result = 31 * result + hintLocales.locales.hashCode()
        return result
    }

    /**
     * Each code is first checked against its own Unspecified value (-1, 0 and -1) and then against
     * the listed codes, and anything else prints as Invalid; the defaults give
     * capitalization=None, keyboardType=Text and imeAction=Default.
     */
    override fun toString(): String {
        return "ImeOptions(singleLine=$singleLine, " +
                "capitalization=${CapitalizationValue.isSame(
                    capitalization,
                    -1
                ).let {
                    when {
                        it -> "Unspecified"
                        CapitalizationValue.isSame(capitalization, 0) -> "None"
                        CapitalizationValue.isSame(capitalization, 1) -> "Characters"
                        CapitalizationValue.isSame(capitalization, 2) -> "Words"
                        CapitalizationValue.isSame(capitalization, 3) -> "Sentences"
                        else -> "Invalid"
                    }
                }}, " +
                "autoCorrect=$autoCorrect, " +
                "keyboardType=${KeyboardTypeValue.isSame(
                    keyboardType,
                    0
                ).let {
                    when {
                        it -> "Unspecified"
                        KeyboardTypeValue.isSame(keyboardType, 1) -> "Text"
                        KeyboardTypeValue.isSame(keyboardType, 2) -> "Ascii"
                        KeyboardTypeValue.isSame(keyboardType, 3) -> "Number"
                        KeyboardTypeValue.isSame(keyboardType, 4) -> "Phone"
                        KeyboardTypeValue.isSame(keyboardType, 5) -> "Uri"
                        KeyboardTypeValue.isSame(keyboardType, 6) -> "Email"
                        KeyboardTypeValue.isSame(keyboardType, 7) -> "Password"
                        KeyboardTypeValue.isSame(keyboardType, 8) -> "NumberPassword"
                        KeyboardTypeValue.isSame(keyboardType, 9) -> "Decimal"
                        else -> "Invalid"
                    }
                }}, " +
                "imeAction=${ImeActionValue.isSame(imeAction, -1).let {
                    when {
                        it -> "Unspecified"
                        ImeActionValue.isSame(imeAction, 0) -> "None"
                        ImeActionValue.isSame(imeAction, 1) -> "Default"
                        ImeActionValue.isSame(imeAction, 2) -> "Go"
                        ImeActionValue.isSame(imeAction, 3) -> "Search"
                        ImeActionValue.isSame(imeAction, 4) -> "Send"
                        ImeActionValue.isSame(imeAction, 5) -> "Previous"
                        ImeActionValue.isSame(imeAction, 6) -> "Next"
                        ImeActionValue.isSame(imeAction, 7) -> "Done"
                        else -> "Invalid"
                    }
                }}, " +
                "platformImeOptions=null, " +
                "hintLocales=$hintLocales)"
    }

    companion object {
        /**
         * Shared instance with the same fixed values that any new ImeOptions() would hold.
         */
        val Default = ImeOptions()
    }
}
