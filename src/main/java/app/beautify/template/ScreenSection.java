/*
 * Restart lambda for a section composable that takes a ScreenState, three callbacks and a
 * modifier. Kind 0 forwards them to AnimatorHolder.animateScreenSection, and any other kind to
 * Utils.ConsentDialogContent. Both branches pass the composer and the stored flags ORed with 1,
 * after updateChangedFlags. The Integer argument from Compose is only unboxed and otherwise
 * ignored.
 */
package app.beautify.template;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import animation.AnimatorHolder;
import Eg.Utils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenSection implements Function2 {

    public final int kind;
    /**
     * The same state goes to whichever composable kind selects. This object only holds the
     * reference.
     */
    public final ScreenState state;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Modifier theme;
    /**
     * Changed bits recorded at the original call, reused on every invoke.
     */
    public final int flags;

    public ScreenSection(ScreenState state,Function0 onFirst,Function0 onSecond,Function0 onThird, Modifier theme, int flags,int kind) {
        this.kind = kind;
        this.state = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {

        int changed;
        // Only 0 selects the animated section. Every other value, for example 1 or -1, shows the
        // consent dialog content.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();



                ScreenState state = this.state;
                Function0 onFirst = this.onFirst;
                Function0 onSecond = this.onSecond;
                Function0 onThird = this.onThird;
                Modifier imageSpec = this.theme;

            changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AnimatorHolder.animateScreenSection(state,onFirst,onSecond,onThird,imageSpec,composer,changed);
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();



                ScreenState state2 = this.state;
                Function0 onFirst2 = this.onFirst;
                Function0 onSecond2 = this.onSecond;
                Function0 onThird2 = this.onThird;
                Modifier imageSpec1 = this.theme;

                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Utils.ConsentDialogContent(state2,onFirst2,onSecond2,onThird2,imageSpec1,composer,changed);
                return Unit.INSTANCE;
            }

        }


    }
}
