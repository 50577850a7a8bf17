/*
 * Handles change events and runs onVisible only when the ChangeState currently held in state is
 * non-null, matches the event's key, and both captured booleans are true. The three caseIndex
 * branches run the same check, so caseIndex does not alter behaviour here. The holder is read at
 * each event rather than at construction, so later updates to it are seen.
 */
package app.dialogs;

import input.ChangeEvent;
import input.ChangeState;

import runtime.StateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VisibilityInvoker implements Function1 {
    public final int caseIndex;
    public final StateHolder state;
    public final boolean isFirst;
    public final boolean isSecond;
    public final Function0 onVisible;

    public VisibilityInvoker(StateHolder state, boolean isFirst, boolean isSecond, Function0 onVisible, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.onVisible = onVisible;
    }

    @Override
    public final Object invoke(Object arg) {
        // Throws ClassCastException before any branch runs if the argument is not a ChangeEvent.
        ChangeEvent changeEvent = (ChangeEvent) arg;
        switch (this.caseIndex) {
            case 0:
                ChangeState changeState = (ChangeState) this.state.getValue();
                // The null test must come first so matches is never called on null. If either
                // boolean is false, nothing runs even when the key matches.
                if (changeState != null && changeState.matches(changeEvent.key) && this.isFirst && this.isSecond) {
                    this.onVisible.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                ChangeState changeState2 = (ChangeState) this.state.getValue();
                if (changeState2 != null && changeState2.matches(changeEvent.key) && this.isFirst && this.isSecond) {
                    this.onVisible.invoke();
                }
                return Unit.INSTANCE;
            default:
                ChangeState changeState3 = (ChangeState) this.state.getValue();
                if (changeState3 != null && changeState3.matches(changeEvent.key) && this.isFirst && this.isSecond) {
                    this.onVisible.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
