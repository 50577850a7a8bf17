/*
 * Restart lambda for one of three composables that take two callbacks and a modifier, chosen by
 * kind. Kind 0 goes to InAppUpdatePrefs.composeScreen, kind 1 to the b.b call, and any other kind
 * to AppUpdateManagerHolder.composeDialog. Every branch forwards the stored callbacks and modifier
 * with the composer, and with the stored flags ORed with 1 and passed through updateChangedFlags.
 */
package app.beautify.template;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import appupdate.AppUpdateManagerHolder;
import inappupdate.InAppUpdatePrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2 {


    public final int kind;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Modifier theme;
    /**
     * Changed bits from the original call. They are reused on every invoke in place of the
     * incoming Integer.
     */
    public final int flags;

    public ComposeWrapper(Function0 onFirst,Function0 onSecond, Modifier theme, int flags,int kind) {
        this.kind = kind;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int changed;
        Composer composer = (Composer) object;
        Integer n = (Integer) object2;
        // The value is only unboxed, so a null here throws NullPointerException before any branch
        // runs.
        n.intValue();
        // Any kind other than 0 or 1, including negative values, takes the default branch and
        // shows the update dialog.
        switch (this.kind) {

            case 0: {

                 changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                 Function0 onSecond1 = this.onSecond;
                 Modifier imageSpec = this.theme;
                InAppUpdatePrefs.composeScreen(this.onFirst,onSecond1,imageSpec,composer,changed);

                return Unit.INSTANCE;

            }
            case 1: {

                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 onSecond2 = this.onSecond;
                Modifier imageSpec1 = this.theme;
                com.facebook.applinks.b.b(this.onFirst,onSecond2,imageSpec1,composer,changed);


                return Unit.INSTANCE;

            }

            default: {

                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 onSecond3 = this.onSecond;
                Modifier imageSpec2 = this.theme;
                AppUpdateManagerHolder.composeDialog(this.onFirst,onSecond3,imageSpec2,composer,changed);

                return Unit.INSTANCE;

            }
        }
    }
}
