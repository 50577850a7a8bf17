/*
 * One Function0 class that serves three dialog actions, chosen by actionId. Id 0 runs the
 * secondary callback and id 1 runs the primary callback. Any other id returns the dialog type read
 * from the dialog's arguments. Both button actions dismiss the dialog afterwards, even when no
 * callbacks are set.
 */
package app.dialog2;

import app.beauty.DialogCallbacks;

import bundle.BundleFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActionLambda implements Function0 {
    public final int actionId;
    public final CacheSuccess dialog;

    public DialogActionLambda(CacheSuccess attachedView, int i) {
        this.actionId = i;
        this.dialog = attachedView;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CacheSuccess presenter = this.dialog;
        switch (actionId) {
            case 0:
                DialogCallbacks callbacks = presenter.callbacks;
                if (callbacks != null) {
                    callbacks.secondaryAction.invoke();
                }
                presenter.dismissDialog(false, false);
                return unit;
            case 1:
                DialogCallbacks callbacks2 = presenter.callbacks;
                if (callbacks2 != null) {
                    callbacks2.primaryAction.invoke();
                }
                presenter.dismissDialog(false, false);
                return unit;
            default:
                DialogType type = (DialogType) BundleFactory.read(presenter.requireArguments(), DialogType.class);
                // A null read falls back to DialogType.Exit.
                return type == null ? DialogType.Exit : type;
        }
    }
}
