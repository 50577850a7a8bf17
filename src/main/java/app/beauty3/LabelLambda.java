/*
 * Captures the arguments of a d.e call (text, two colours held as longs, an ImageSpec and a click
 * callback) so that it can be replayed with a composer and a flags value.
 */
package app.beauty3;

import runtime.ComposerFlags;
import runtime.ComposerState;
import ui.ImageSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final String text;
    public final long primaryColor;
    public final long secondaryColor;
    public final ImageSpec style;
    public final Function0 onClick;
    public final int changed;

    public LabelLambda(String text, long primaryColor, long secondaryColor, ImageSpec style, Function0 onClick, int changed) {
        this.text = text;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.style = style;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposerState composerState = (ComposerState) composer;
        ((Integer) flags).getClass();
        // The low bit of the captured changed mask is set before updateChangedFlags, so a captured
        // 0 is passed on as updateChangedFlags(1).
        com.bumptech.glide.d.e(this.text, this.primaryColor, this.secondaryColor, this.style, this.onClick, composerState, ComposerFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
