package app.beautify.expand;

import kotlin.jvm.functions.Function0;

/**
 * Holds three independent no-argument actions for a caller to invoke; any of them may be passed
 * in.
 */
public final class ActionCallbacks implements dialog.ContentDialogListener {

    public final Function0 firstAction;

    public final Function0 secondAction;

    public final Function0 thirdAction;

    public ActionCallbacks(
            Function0 firstAction,
            Function0 secondAction,
            Function0 thirdAction
    ) {
        this.firstAction  = firstAction;
        this.secondAction = secondAction;
        this.thirdAction  = thirdAction;
    }

    /** As a dialog listener: use-feature runs the first action, the left and right buttons the others. */
    @Override public void onUseFeature() { firstAction.invoke(); }
    @Override public void onClickLeft() { secondAction.invoke(); }
    @Override public void onClickRight() { thirdAction.invoke(); }
}
