package app.render;

import graphics.ShapeSpec;
import image.ImageListener;
import image.ImageSource;
import layout.ImageSpec;
import layout.Placement;
import measure.FilterMode;
import runtime.ChangeFlags;
import runtime.ComposerState;
import widgets.ApiKeyHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that stores every argument of one image render call and replays it when invoked with a
 * composer and an Integer. This lets ApiKeyHolder.render be run again later with the same source,
 * tag, modifier, callback, layout, filter, alpha, shape and flags. The ImageListener constructor
 * argument is not stored, and the replayed call receives null in that position.
 */
public final class RenderAction implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final int changed;
    public final int changedSecondary;
    public final ImageSource source;
    public final String tag;
    public final ImageSpec modifier;
    public final Function1 onValueChange;
    public final Placement layoutDirection;
    public final FilterMode colorFilter;
    public final float alpha;
    public final ShapeSpec shape;

    public RenderAction(ImageSource source, String str, ImageSpec modifier, Function1 onValueChange, ImageListener listener, Placement layoutDirection, FilterMode colorFilter, float alpha, ShapeSpec shape, int flags, boolean z, int changed, int changedSecondary) {
        this.source = source;
        this.tag = str;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.layoutDirection = layoutDirection;
        this.colorFilter = colorFilter;
        this.alpha = alpha;
        this.shape = shape;
        this.flags = flags;
        this.enabled = z;
        this.changed = changed;
        this.changedSecondary = changedSecondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState composer = (ComposerState) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before update, so a stored changed value of 4 is passed as 5,
        // and one of 5 stays 5. The secondary bits go through update without that change.
        int changedBits = ChangeFlags.update(this.changed | 1);
        int changedSecondaryBits = ChangeFlags.update(this.changedSecondary);
        ImageSource sourceValue = this.source;
        Function1 onChange = this.onValueChange;
        int flagsValue = this.flags;
        boolean enabledValue = this.enabled;
        ApiKeyHolder.render(sourceValue, this.tag, this.modifier, onChange, null, this.layoutDirection, this.colorFilter, this.alpha, this.shape, flagsValue, enabledValue, composer, changedBits, changedSecondaryBits);
        return Unit.INSTANCE;
    }
}
