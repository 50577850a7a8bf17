/*
 * Replays a styled text call with arguments captured at construction: text, a ColorValue kept in
 * style, an Integer size, a Modifier kept in color, a theme, an enabled flag and two flag words.
 * invoke picks one of three targets by caseIndex and passes them all in one fixed order. flagsA
 * becomes the first argument through ComposeFlags.update, while flagsB is passed unchanged.
 */
package app.dialogs;

import imaging.ImageSpec;

import data.DataConsumer;

import colors.ColorValue;

import paywall.helpers.PayWallUtils;

import brush.Modifier;

import runtime.ComposeFlags;
import runtime.ComposerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextDialogInvoker implements Function2 {
    public final int caseIndex;
    public final String text;
    public final ColorValue style;
    public final Integer size;
    public final Modifier color;
    public final ImageSpec theme;
    public final boolean isEnabled;
    public final int flagsA;
    public final int flagsB;

    /**
     * Fixes caseIndex at 1, so instances built here always call PayWallUtils.TextWithStyle.
     * isEnabled comes after color and theme in this parameter list but before them in the other
     * constructor, so positional callers must match the right overload.
     */
    public TextDialogInvoker(String text, ColorValue style, Integer size, Modifier color, ImageSpec theme, boolean isEnabled, int flagsA, int flagsB) {
        this.caseIndex = 1;
        this.text = text;
        this.style = style;
        this.size = size;
        this.color = color;
        this.theme = theme;
        this.isEnabled = isEnabled;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public TextDialogInvoker(String text, ColorValue style, Integer size, boolean isEnabled, Modifier color, ImageSpec theme, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.style = style;
        this.size = size;
        this.isEnabled = isEnabled;
        this.color = color;
        this.theme = theme;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int i = this.flagsA;
        switch (this.caseIndex) {
            case 0:
                ComposerState composer = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                // Only flagsA goes through update, with bit 0 set (for example 6 becomes 7);
                // flagsB reaches the target untouched.
                int updated = ComposeFlags.update(i | 1);
                DataConsumer.StyledText(updated, this.flagsB, this.theme, this.size, this.text, this.style, composer, this.color, this.isEnabled);
                return Unit.INSTANCE;
            case 1:
                ComposerState composer2 = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                int updated2 = ComposeFlags.update(i | 1);
                boolean enabled = this.isEnabled;
                PayWallUtils.TextWithStyle(updated2, this.flagsB, this.theme, this.size, this.text, this.style, composer2, this.color, enabled);
                return Unit.INSTANCE;
            // Any caseIndex other than 0 or 1 lands here.
            default:
                ComposerState composer3 = (ComposerState) composerArg;
                ((Integer) changed).getClass();
                int updated3 = ComposeFlags.update(i | 1);
                android.support.v4.media.session.a.a(updated3, this.flagsB, this.theme, this.size, this.text, this.style, composer3, this.color, this.isEnabled);
                return Unit.INSTANCE;
        }
    }
}
