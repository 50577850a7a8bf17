package app.beautify.expand;

import kotlin.jvm.functions.Function0;

/**
 * Holds three independent no-argument actions for a caller to invoke; any of them may be passed
 * in.
 */
public final class ActionCallbacks {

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
}
