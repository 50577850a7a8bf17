package com.elrino.fitting.ui.edit

/** Status of a try-on generation on the edit screen. */
enum class GenerateState { Idle, Processing, Success, Failed }
