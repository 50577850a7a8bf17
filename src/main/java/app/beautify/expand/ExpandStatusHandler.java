/*
 * Coroutine body run for each status string it receives, driving the edit activity's progress
 * dialog. "loading" shows the dialog, while "success", "service_failure", "no_internet" and
 * "gen_failure" each dismiss it if it is showing. Any other value, including null, leaves the
 * dialog as it is.
 */
package app.beautify.expand;

import android.app.Dialog;

import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExpandStatusHandler
        extends SuspendLambda
        implements Function2 {

    /**
     * Set by create for this instance and read once in invokeSuspend.
     */
    public Object status;

    public final ExpandEditActivity activity;

    @Override
    public Continuation create(Object status, Continuation completion) {
        // A fresh instance per status keeps each received value separate from the others.
        ExpandStatusHandler expand = new ExpandStatusHandler(activity, completion);
        expand.status = status;
        return expand;
    }

    @Override
    public Object invoke(Object status, Object obj) {
        // A status that is not a String makes this cast throw ClassCastException.
        return ((ExpandStatusHandler) create((String) status, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String status = (String) this.status;
        // Switches on hashCode and then confirms with equals; null maps to -1, which matches no
        // case and falls through to the final return.
        switch (status != null ? status.hashCode() : -1) {
            case -1857283584:
                // The equals check is needed because different strings can share a hash code; a
                // mismatch breaks to the final return.
                if (!status.equals("service_failure")) {
                    break;
                } else {
                    Dialog dialog = activity.progressDialog;
                    // The null check covers a dialog that was never assigned; dismiss runs only
                    // while the dialog is showing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            case -1867169789:
                if (!status.equals("success")) {
                    break;
                } else {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            case 226612223:
                if (!status.equals("no_internet")) {
                    break;
                } else {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            case 336650556:
                if (!status.equals("loading")) {
                    break;
                } else {
                    int defaultCode = ExpandEditActivity.defaultCode;
                    // The other known statuses later dismiss whatever dialog the activity holds in
                    // progressDialog.
                    activity.showProgressDialog();
                    return Unit.INSTANCE;
                }
            case 1244731291:
                if (!status.equals("gen_failure")) {
                    break;
                } else {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return Unit.INSTANCE;
                }
        }
        // Unrecognized statuses are ignored.
        return Unit.INSTANCE;
    }

    public ExpandStatusHandler(ExpandEditActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }
}
