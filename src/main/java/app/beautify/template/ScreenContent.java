/*
 * Composable lambdas that render one of three screens from two callbacks, chosen by kind, without
 * stored flags. Each branch first checks the Compose changed word and may skip the whole group.
 * Otherwise it calls its target with changed flags of 0. Kind 0 passes no modifier, while the
 * others build one from ScreenModifiers.base.
 */
package app.beautify.template;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import appupdate.AppUpdateManagerHolder;
import inappupdate.InAppUpdatePrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.ScreenModifiers;

public  final class ScreenContent implements Function2 {


    public final int kind;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ScreenContent(Function0 onFirst, Function0 onSecond, int kind) {
        this.kind = kind;
        this.onFirst = onFirst;
        this.onSecond = onSecond;

    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Any kind besides 0 and 1 renders the dialog branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                // Skips only when the low two bits equal 2 and the composer reports skipping. For
                // example, 6 & 3 = 2 skips if getSkipping() is true, while 3 & 3 = 3 always
                // renders.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Function0 onSecond = this.onSecond;
                // Unlike the other two branches, this call passes null as the modifier.
                InAppUpdatePrefs.composeScreen(this.onFirst, onSecond, null, composer, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer1 = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The modifier is rebuilt from the empty Modifier.Companion on each composition.
                Modifier imageSpec = ScreenModifiers.base(Modifier.Companion);
                Function0 onSecond3 = this.onSecond;
                com.facebook.applinks.b.b(this.onFirst, onSecond3, imageSpec, composer1, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Modifier imageSpec1 = ScreenModifiers.base(Modifier.Companion);
                Function0 onSecond2 = this.onSecond;
                AppUpdateManagerHolder.composeDialog(this.onFirst, onSecond2, imageSpec1, composer2, 0);
                return Unit.INSTANCE;

            }
        }
    }
}
