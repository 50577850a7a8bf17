/*
 * Replays one of six bitmap-comparison composables using arguments captured once at construction:
 * a theme, two bitmaps, two booleans and a dismiss callback. caseIndex picks the target. Every
 * branch does the same steps: it casts the composer, checks the change argument, folds the stored
 * flags through ComposeFlags.update and forwards the same eight arguments in the same order. All
 * fields are final, so repeated invocations always hand the same captured values to the target.
 */
package app.dialogs;

import imaging.ImageSpec;

import ads.AdManager;

import keys.ApiKeyHolder;

import app.binding.AppSupport;

import animation.AnimatorHolder;

import android.graphics.Bitmap;

import app.utils.AppUtils;

import app.vsl.ui.VslScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ComposeFlags;
import runtime.ComposerState;

public final class BitmapDialogInvoker implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 4 pick a named target, and any other value, such
     * as 5 or -1, falls to the default branch.
     */
    public final int caseIndex;
    public final ImageSpec theme;
    public final Bitmap sourceBitmap;
    public final Bitmap targetBitmap;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final Function0 onDismiss;
    /**
     * invoke passes this with bit 0 set to ComposeFlags.update (for example 4 becomes 5), and the
     * result is the last argument of every target.
     */
    public final int flags;

    public BitmapDialogInvoker(ImageSpec theme, Bitmap sourceBitmap, Bitmap targetBitmap, boolean isEnabled, boolean isChecked, Function0 onDismiss, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.theme = theme;
        this.sourceBitmap = sourceBitmap;
        this.targetBitmap = targetBitmap;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int i = this.flags;
        switch (this.caseIndex) {
            case 0:
                // The cast throws ClassCastException if the runtime passes anything other than a
                // ComposerState. The next line likewise throws if changed is null or not an
                // Integer; apart from that check its value is ignored.
                ComposerState composer = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                int updated = ComposeFlags.update(i | 1);
                boolean enabled = this.isEnabled;
                boolean checked = this.isChecked;
                AdManager.BitmapComparePreview(this.theme, this.sourceBitmap, this.targetBitmap, enabled, checked, this.onDismiss, composer, updated);
                return Unit.INSTANCE;
            case 1:
                ComposerState composer2 = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                int updated2 = ComposeFlags.update(i | 1);
                boolean enabled2 = this.isEnabled;
                boolean checked2 = this.isChecked;
                ApiKeyHolder.BitmapCompareCard(this.theme, this.sourceBitmap, this.targetBitmap, enabled2, checked2, this.onDismiss, composer2, updated2);
                return Unit.INSTANCE;
            case 2:
                ComposerState composer3 = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                int updated3 = ComposeFlags.update(i | 1);
                boolean enabled3 = this.isEnabled;
                boolean checked3 = this.isChecked;
                AppSupport.ReportScreen(this.theme, this.sourceBitmap, this.targetBitmap, enabled3, checked3, this.onDismiss, composer3, updated3);
                return Unit.INSTANCE;
            case 3:
                ComposerState composer4 = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                int updated4 = ComposeFlags.update(i | 1);
                boolean enabled4 = this.isEnabled;
                boolean checked4 = this.isChecked;
                AppUtils.showBitmapReport(this.theme, this.sourceBitmap, this.targetBitmap, enabled4, checked4, this.onDismiss, composer4, updated4);
                return Unit.INSTANCE;
            case 4:
                ComposerState composer5 = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                int updated5 = ComposeFlags.update(i | 1);
                boolean enabled5 = this.isEnabled;
                boolean checked5 = this.isChecked;
                AnimatorHolder.AnimatedCompare(this.theme, this.sourceBitmap, this.targetBitmap, enabled5, checked5, this.onDismiss, composer5, updated5);
                return Unit.INSTANCE;
            // Reached for every caseIndex outside 0..4, not only for 5.
            default:
                ComposerState composer6 = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                int updated6 = ComposeFlags.update(i | 1);
                boolean enabled6 = this.isEnabled;
                boolean checked6 = this.isChecked;
                VslScreens.ImageCompareBlock(this.theme, this.sourceBitmap, this.targetBitmap, enabled6, checked6, this.onDismiss, composer6, updated6);
                return Unit.INSTANCE;
        }
    }
}
