/*
 * Restart lambda for six composables that take only a modifier, selected by kind. Each is called
 * with the stored modifier, the composer, and the stored flags ORed with 1 and passed through
 * updateChangedFlags. Kinds 0 to 4 return from their own case. Any other value breaks out of the
 * switch and runs the m_2.c call at the end.
 */
package app.beautify.template;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import animation.AnimatorHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nativead.NativeAdFactory;

public final class StateComposable implements Function2 {


        public final int kind;
        public final Modifier theme;
        /**
         * Changed bits from the original call. The incoming Integer never supplies them.
         */
        public final int flags;

    public StateComposable(Modifier theme, int i, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Integer changedBits = (Integer) object2;

        switch (this.kind) {
            case 0: {
                // getClass and intValue only dereference the boxed Integer. A null second argument
                // therefore throws NullPointerException in every branch.
                changedBits.getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AnimatorHolder.animateStateComposable(this.theme, composer, changed2);
                return Unit.INSTANCE;
            }
            case 1: {
                changedBits.intValue();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AnimatorHolder.animateStateContent(this.theme, composer, changed1);
                return Unit.INSTANCE;
            }
            case 2: {
                changedBits.getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NativeAdFactory.renderNativeAdA(this.theme, composer, changed3);
                return Unit.INSTANCE;
            }
            case 3: {
                changedBits.intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NativeAdFactory.renderNativeAdCompact(this.theme, composer, changed4);
                return Unit.INSTANCE;
            }
            case 4: {
                changedBits.getClass();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.facebook.appevents.m_2.b(this.theme, composer, changed5);
                return Unit.INSTANCE;
            }
            default: {
                // Values outside 0 to 4 leave the switch and fall through to the trailing call.
                break;
            }
        }
        // Reached only from the default case. For example, kind 5 or -1 ends here.
        changedBits.intValue();
        int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        com.facebook.appevents.m_2.c(this.theme, composer, changed6);
        return Unit.INSTANCE;
    }
}
