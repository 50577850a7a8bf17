/*
 * Restart lambda for text composables that take a string and a modifier. Kind 0 calls
 * AnimatorHolder.animateLabel, kind 1 the j_2.a call, and any other kind PayWallUtils.MessageText.
 * Each branch casts the first argument to Composer and only unboxes the second. It then forwards
 * the stored flags with bit 1 set, after passing them through updateChangedFlags.
 */
package app.beautify.template;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import animation.AnimatorHolder;
import paywall.helpers.PayWallUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {


    public final int kind;
    public final String text;


        public final Modifier theme;
        /**
         * Changed bits captured at the original call. They are reused unchanged on every invoke.
         */
        public final int flags;

    public LabelContent(String text, Modifier theme, int flags,int kind) {
        this.kind = kind;
        this.text = text;
        this.theme = theme;
        this.flags = flags;
    }
@Override
    public final Object invoke(Object object, Object object2) {


    int changed;
        // Values other than 0 and 1, for example 2 or -1, all take the default paywall text
        // branch.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();

             changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AnimatorHolder.animateLabel(this.text,this.theme,composer,changed);
                return Unit.INSTANCE;
            }

            case 1: {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();


                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                com.facebook.appevents.j_2.a(this.text,this.theme,composer,changed);
                return Unit.INSTANCE;
            }

            default : {
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();


                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                PayWallUtils.MessageText(this.text,this.theme,composer,changed);
                return Unit.INSTANCE;
            }
        }
    }
}
