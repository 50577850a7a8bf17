/*
 * Carries the language code that startEntryPoint saves before launching the screen.
 */
package com.elrino.fitting

data class EntryPointArg(
    val languageCode: String
)
