/*
 * Packs an activity, a style item and an integer index into a no-argument Kotlin function.
 * Invoking it gets the activity's view model and asks it to start generating for that item, then
 * returns Unit.
 */
package app.elnonex;

import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity;

import art.premium.StyleItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityActionLambda implements Function0 {

    public final int index;
    public final VslElnoNexActivity activity;
    public final StyleItem item;

    public ActivityActionLambda(VslElnoNexActivity activity, StyleItem item, int index) {
        this.index = index;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        StyleItem item = this.item;
        VslElnoNexActivity activity = this.activity;
        // Index 0 and every other index take the same path: the stored activity and item go to
        // startGenerate.
        switch (index) {
            case 0:
                int defaultIndex = VslElnoNexActivity.DEFAULT_INDEX;
                ElnoNexViewModel viewModel = activity.getViewModel();
                // startGenerate is static, so the view model is passed as an argument together
                // with the activity and item.
                ElnoNexViewModel.startGenerate(viewModel, activity, item);
                return Unit.INSTANCE;
            default:
                int defaultIndex2 = VslElnoNexActivity.DEFAULT_INDEX;
                ElnoNexViewModel viewModel2 = activity.getViewModel();
                ElnoNexViewModel.startGenerate(viewModel2, activity, item);
                return Unit.INSTANCE;
        }
    }
}
