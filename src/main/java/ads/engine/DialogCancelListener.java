/*
 * On dialog cancel, resets two fields of the held object and then sends a reply built from a fresh
 * parameter set through the stored message.
 */
package ads.engine;

import android.content.DialogInterface;

import com.google.android.gms.internal.measurement.B1_2;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final B1_2 dialog;
    public final AdMessage responder;

    public DialogCancelListener(B1_2 messageQueue, AdMessage adMessage) {
        this.dialog = messageQueue;
        this.responder = adMessage;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        B1_2 messageQueue = this.dialog;
        // Both fields are reset before the reply goes out, so the held object is already cleared
        // when the reply is sent.
        messageQueue.d_3 = null;
        messageQueue.b_3 = false;
        AdParams adParams = new AdParams();
        com.google.android.gms.internal.play_billing.p0_2.p(adParams, "positive", false);
        this.responder.handle(adParams).send();
    }
}
