/*
 * Captures every argument of a bitmap-editing composable so Compose can call it again with the
 * same inputs when it recomposes. The constructor stores all the arguments. invoke forwards them
 * unchanged to InAppUpdatePrefs.composeBitmapContent, along with the composer and recomputed flag
 * words. The Integer that Compose passes in is not used for the flags.
 */
package app.beautify.template;

import android.graphics.Bitmap;

import ads.banner.BannerAdController;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import inappupdate.InAppUpdatePrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BitmapComposable implements Function2 {
    public final BeautifyTemplateUiState state;
    public final Bitmap bitmap;
    public final Bitmap cropped;
    public final BeautifyViewModel config;
    public final BannerAdController onDone;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;

    public final Function0 onFifth;
    public final Function0 onSixth;

    public final Function0 onSeventh;
    public final Function1 onBitmap;

    public final Modifier imageSpec;

    /**
     * Changed-parameter bits recorded at the original call. invoke ORs in bit 1 before passing
     * them through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Default-parameter bits from the original call. They go through updateChangedFlags with no
     * bits added.
     */
    public final int defaultFlags;



    public BitmapComposable(BeautifyTemplateUiState state, Bitmap bitmap,Bitmap cropped, BeautifyViewModel config,
                            BannerAdController onDone, Function0 onFirst, Function0 onSecond,
                            Function0 onThird, Function0 onFourth, Function0 onFifth,
                            Function0 onSixth, Function0 onSeventh, Function1 onBitmap,
                            Modifier imageSpec,
                            int changed,
                            int defaults) {
        this.state = state;
        this.bitmap = bitmap;
        this.cropped = cropped;
        this.config = config;
        this.onDone = onDone;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.onSeventh = onSeventh;
        this.onBitmap = onBitmap;
        this.imageSpec = imageSpec;
        this.changedFlags = changed;

        this.defaultFlags = defaults;
    }





    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Integer n = (Integer) object2;
        // The second argument is only cast and unboxed, so a non-Integer throws
        // ClassCastException. Its value is never forwarded.
        n.intValue();

        // Sets the lowest bit before updateChangedFlags adjusts the word. For example, stored
        // flags of 4 become 5 before the call.
        int changed = RecomposeScopeImplKt.updateChangedFlags((int)this.changedFlags | 1);
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        Function1 callback2 = this.onBitmap;
        Modifier imageSpec = this.imageSpec;
        InAppUpdatePrefs.composeBitmapContent(this.state,this.bitmap,this.cropped,this.config,this.onDone,this.onFirst,this.onSecond,this.onThird,this.onFourth,this.onFifth,this.onSixth,this.onSeventh,callback2,imageSpec,composer,changed,defaults);


        return Unit.INSTANCE;
    }
}
