/*
 * Two-argument suspend lambda that applies each received Boolean to one view of the screen. It
 * enables or disables the view found by id, then sets its alpha to 1.0 when enabled or 0.5 when
 * not. invoke goes through create, which builds a new instance and unboxes the value into enabled,
 * then runs invokeSuspend on it without suspending.
 */
package app.flow2;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

import continuations.ContinuationImpl;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewEnabledUpdater extends ContinuationImpl implements Function2 {
    public final LanguageBaseActivity screen;
    public boolean enabled;

    public ViewEnabledUpdater(LanguageBaseActivity screen, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ViewEnabledUpdater updater = new ViewEnabledUpdater(screen, continuation);
        updater.enabled = (Boolean) value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean enabledValue = (Boolean) value;
        // Unboxing here throws a NullPointerException on a null value before any instance is
        // created.
        enabledValue.booleanValue();
        return ((ViewEnabledUpdater) create(enabledValue, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed result before the view is touched.
        ResultKt.throwOnFailure(result);
        boolean enabled = this.enabled;
        View view = screen.findViewById(2131362048);
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0F : 0.5F);
        return Unit.INSTANCE;
    }
}
