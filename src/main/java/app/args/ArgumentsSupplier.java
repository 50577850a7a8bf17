/*
 * A Function0 whose action code picks one of four jobs for a RemoveObjectResultDialogFragment:
 * read the stored error, read the reward flag, or run the primary or secondary callback and then
 * call g(false, false) on the dialog.
 */
package app.args;

import a2.e_2;

import android.os.BaseBundle;

import app.beauty.DialogCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArgumentsSupplier
implements Function0 {
    public final int action;
    public final RemoveObjectResultDialogFragment fragment;

    public ArgumentsSupplier(RemoveObjectResultDialogFragment removeObjectResultDialogFragment, int n) {
        this.action = n;
        this.fragment = removeObjectResultDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // requireArguments throws if the fragment has no arguments, so this action needs
                // them set.
                ResultError error = (ResultError) e_2.e(this.fragment.requireArguments(), ResultError.class);
                // Falls back to ServiceFailed when no ResultError is stored.
                return error == null ? ResultError.ServiceFailed : error;
            }
            case 1: {
                BaseBundle arguments = this.fragment.getArguments();
                // Unlike action 0, this tolerates missing arguments and gives false, as it also
                // does when the GONE_ADS_REWARD key is absent.
                return arguments != null ? arguments.getBoolean("GONE_ADS_REWARD", false) : false;
            }
            case 2: {
                RemoveObjectResultDialogFragment dialog = this.fragment;
                DialogCallbacks callbacks = dialog.callbacks;
                // The callbacks may be unset, but g is still called either way.
                if (callbacks != null) {
                    callbacks.onPrimary.invoke();
                }
                dialog.g(false, false);
                return Unit.a;
            }
            // Every action other than 0, 1 and 2 runs the secondary callback.
            default: {
                RemoveObjectResultDialogFragment dialog = this.fragment;
                DialogCallbacks callbacks = dialog.callbacks;
                if (callbacks != null) {
                    callbacks.onSecondary.invoke();
                }
                dialog.g(false, false);
                return Unit.a;
            }
        }
    }
}
