/*
 * Packs the arguments of one of two composable calls into a Function2 so that the call can be
 * replayed later with a composer and a flags value. The constructor used fixes kind. The first
 * stores toolbar options and three callbacks for d.b. The second stores a string, an ImageSpec and
 * two callbacks for AppSupport.TopBar. invoke switches on kind and casts the shared payload and
 * extra fields back to the types that its constructor stored.
 */
package app.beauty3;

import app.binding.AppSupport;
import app.toolbar.ToolbarOptions;
import runtime.ComposerFlags;
import runtime.ComposerState;
import ui.ImageSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableArgsLambda implements Function2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats any non-zero value the
     * same as 1.
     */
    public final int kind;
    public final int category;
    public final int userCredit;
    public final Object payload;
    public final Function0 onBackClick;
    public final Function0 onShareClick;
    public final Object extra;
    public final int changed;

    public ComposableArgsLambda(int category, int userCredit, ToolbarOptions beautyFeatureItems, Function0 onBackClick, Function0 onShareClick, Function0 onFeatureClick, int i) {
        this.kind = 0;
        this.category = category;
        this.userCredit = userCredit;
        this.payload = beautyFeatureItems;
        this.onBackClick = onBackClick;
        this.onShareClick = onShareClick;
        this.extra = onFeatureClick;
        this.changed = i;
    }

    public ComposableArgsLambda(int showUsageLimitReachedDialog, int scaleFactor, String canonicalPathSafEntryUri, ImageSpec style, Function0 onBack, Function0 onEditClick, int i) {
        this.kind = 1;
        this.category = showUsageLimitReachedDialog;
        this.userCredit = scaleFactor;
        this.payload = canonicalPathSafEntryUri;
        // In this form extra holds the ImageSpec, and onBackClick and onShareClick hold onBack and
        // onEditClick, so the field names do not describe the stored values.
        this.extra = style;
        this.onBackClick = onBack;
        this.onShareClick = onEditClick;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                ComposerState composerState = (ComposerState) composer;
                ((Integer) flags).intValue();
                // The low bit of the captured changed mask is forced on before updateChangedFlags,
                // so a captured 4 reaches d.b as updateChangedFlags(5).
                com.bumptech.glide.d.b(this.category, this.userCredit, (ToolbarOptions) this.payload, this.onBackClick, this.onShareClick, (Function0) this.extra, composerState, ComposerFlags.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ComposerState composerState2 = (ComposerState) composer;
                ((Integer) flags).getClass();
                AppSupport.TopBar(this.category, this.userCredit, (String) this.payload, (ImageSpec) this.extra, this.onBackClick, this.onShareClick, composerState2, ComposerFlags.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
