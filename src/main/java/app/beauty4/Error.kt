/*
 * Failure status with an optional message; equality compares that message.
 */
package app.beauty4

import app.common.HashCombiner

data class Error(val ignoredMessage: String?) : HashCombiner()
