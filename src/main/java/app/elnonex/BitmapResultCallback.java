/*
 * Receives a bitmap and stores it in the activity's view model state flow. Mode 0 puts it in the
 * sixth value argument of BeautyState.copy, and any other mode puts it in the seventh. Each branch
 * reads the current state and builds a copy from it. It then retries compareAndSet until the swap
 * succeeds, so a concurrent update is not lost.
 */
package app.elnonex;

import android.graphics.Bitmap;

import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class BitmapResultCallback implements Function1 {
    public final int mode;
    public final VslElnoNexActivity activity;

    public BitmapResultCallback(VslElnoNexActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object bitmapObj) {
        VslElnoNexActivity activity = this.activity;
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) bitmapObj;
                int defaultIndex = VslElnoNexActivity.DEFAULT_INDEX;
                MutableStateFlow stateFlow = activity.getViewModel().stateFlow;
                // retry until the updated state is swapped in
                do {
                    Object prev = stateFlow.getValue();
                    BeautyState modified = BeautyState.copy((BeautyState) prev, null, null, null, null, null, bitmap, null, null, null, 3839);
                    // compareAndSet fails if another writer replaced the state after getValue. The
                    // loop then rereads and rebuilds the copy from the newer state.
                    if (stateFlow.compareAndSet(prev, modified)) break;
                } while (true);
                return Unit.INSTANCE;
            // Every mode other than 0 lands here, including the 1 that ApplyStyleAltContinuation
            // passes.
            default:
                Bitmap bitmap2 = (Bitmap) bitmapObj;
                int defaultIndex2 = VslElnoNexActivity.DEFAULT_INDEX;
                MutableStateFlow stateFlow2 = activity.getViewModel().stateFlow;
                do {
                    Object prev2 = stateFlow2.getValue();
                    BeautyState modified2 = BeautyState.copy((BeautyState) prev2, null, null, null, null, null, null, bitmap2, null, null, 3583);
                    if (stateFlow2.compareAndSet(prev2, modified2)) break;
                } while (true);
                return Unit.INSTANCE;
        }
    }
}
