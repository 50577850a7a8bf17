/*
 * Draws the toolbar for a beauty feature screen from a captured UI state and its callbacks. invoke
 * first checks whether the composer may skip this group. Otherwise it reads the back, share and
 * download values from the state and remembers a cancel callback built from the event emitter and
 * onDismiss. It then passes everything to d.b.
 */
package app.beauty3;

import ads.fullscreen.DeferredAction;
import app.events.EventEmitter;
import runtime.ComposerDefaults;
import runtime.ComposerState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {

    public final BeautyFeatureUiState featureState;

    public final Function0 label;

    public final EventEmitter source;

    public final Function0 onDismiss;

    public final Function0 onAction;

    public ToolbarContentLambda(BeautyFeatureUiState state, Function0 onSuccess, EventEmitter emitter, Function0 onStop, Function0 onComplete) {
        this.featureState = state;
        this.label = onSuccess;
        this.source = emitter;
        this.onDismiss = onStop;
        this.onAction = onComplete;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposerState composerState = (ComposerState) composer;
        // The group is skipped only when the two low flag bits equal 2 and the composer is
        // skipping. For example, flags 6 gives 6 & 3 = 2 and may skip, while flags 3 always draws.
        if ((((Number) flags).intValue() & 3) == 2 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        BeautyFeatureUiState beautyFeatureUiState = this.featureState;
        int backButton = beautyFeatureUiState.backButton;
        // This replace group must be closed by the end(false) call below so that the composer's
        // groups stay balanced around the remembered slot.
        composerState.startReplaceGroup(-1448627716);
        EventEmitter emitter = this.source;
        // The non-short-circuit | runs both change checks on every pass, so the sequence of
        // composer calls stays the same each time; the emitter is compared by instance.
        boolean changed = composerState.changedInstance(emitter) | composerState.changed(this.onDismiss);
        Object object = composerState.rememberedValue();
        // the cancel callback is rebuilt only when its inputs change
        if (changed || object == ComposerDefaults.EMPTY) {
            object = new DeferredAction(13, emitter, this.onDismiss);
            composerState.updateRememberedValue(object);
        }
        Function0 onCancel = (Function0) object;
        composerState.end(false);
        // The three state values come first, followed by label, the remembered cancel callback and
        // onAction, with a changed mask of 0.
        com.bumptech.glide.d.b(backButton, beautyFeatureUiState.shareButton, beautyFeatureUiState.downloadButton, this.label, onCancel, this.onAction, composerState, 0);
        return Unit.INSTANCE;
    }
}
