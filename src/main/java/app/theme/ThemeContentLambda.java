/*
 * Captures the arguments of a ThemeContent call so it can be repeated later with a supplied
 * composer. kind chooses the AppTheme class in app.theme (0), secondarytheme (1) or tertiarytheme
 * (any other value). Each branch passes enabled and content unchanged.
 */
package app.theme;

import composable.Content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposerKt;
import runtime.ComposerState;

public final class ThemeContentLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Content content;
    public final int flags;

    public ThemeContentLambda(boolean enabled, Content content, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        // The composer argument must be a ComposerState, or the cast throws.
        ComposerState composerState = (ComposerState) composer;
        switch (kind) {
            case 0: {
                // The lowest bit is set on the captured flags before updateChangedFlags derives
                // the value ThemeContent receives. Every branch repeats this step.
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                Content content = this.content;
                AppTheme.ThemeContent(this.enabled, content, composerState, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                Content content = this.content;
                secondarytheme.AppTheme.ThemeContent(this.enabled, content, composerState, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                Content content = this.content;
                tertiarytheme.AppTheme.ThemeContent(this.enabled, content, composerState, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
