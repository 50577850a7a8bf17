/*
 * Clears the activity's dialog field once that dialog is dismissed, using the which value fixed at
 * construction to pick the field.
 */
package app.removeobject.handlers;

import android.content.DialogInterface;

import com.elrino.beauty_full.common.removeobject.internal.ui.screen.EraseActivity;

public final class EraseDismissListener implements DialogInterface.OnDismissListener {
    public final int which;
    public final EraseActivity activity;

    public EraseDismissListener(EraseActivity eraseActivity, int i) {
        this.which = i;
        this.activity = eraseActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // A which of 0 clears primaryDialog; any other value, including negative ones, clears
        // secondaryDialog.
        switch (this.which) {
            case 0:
                this.activity.primaryDialog = null;
                return;
            default:
                this.activity.secondaryDialog = null;
                return;
        }
    }
}
