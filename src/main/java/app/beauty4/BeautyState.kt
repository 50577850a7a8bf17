/*
 * Generation screen state: a result image path plus an optional status that starts null.
 */
package app.beauty4

import app.common.HashCombiner

data class BeautyState(val resultImagePath: String, val status: HashCombiner?)
