/*
 * Runs an ML model on a package name to decide whether it looks tampered with, using CrashGuard so
 * that any failure yields false. Work is skipped when CrashGuard reports the checker disabled, and
 * any first label other than "none" counts as tampering.
 */
package app.integrity

import app.common.MlModelRunner
import app.common.ModelType
import app.crash.CrashGuard

object IntegrityChecker {

    var initialized = false
    var loaded = false

    fun checkIntegrity(packageName: String): Boolean {

        if (CrashGuard.isDisabled(this)) return false;
        val disabled: Boolean
        try {
            disabled = CrashGuard.isDisabled(this);
        } catch (e: Throwable) {
            CrashGuard.recordCrash(this, e);
            return false;
        }
        var resultLabel: String? = null
        if (!disabled) {
            try {
                val window = FloatArray(30) { 0f }
                // If the model returns an empty array, get(0) throws, and the catch below records
                // the error and returns false.
                val scores: Array<String>? = MlModelRunner.runModel(
                    ModelType.MTML_INTEGRITY_DETECT,
                    inputValues = arrayOf(window),
                    extraFeatures = arrayOf(packageName)
                )
                // A null result counts as "none", so a model that returns nothing reports no
                // tampering.
                resultLabel = scores?.get(0) ?: "none"
            } catch (e: Throwable) {
                // Recording the crash may itself throw, so the inner catch records that second
                // error and still returns false.
                try {
                    CrashGuard.recordCrash(this, e);
                    return false;
                } catch (e2: Throwable) {
                    CrashGuard.recordCrash(this, e2);
                    return false;
                }
            }
        }
        val tampered = "none" != resultLabel;
        return tampered;
    }
}
