/*
 * Rebuilds the list of beauty features shown in the UI from the static FeatureCatalog and then
 * publishes it into the view model's UI state. An item is kept when its category is switched on in
 * the view model's feature availability settings. Most categories read a boolean preference that
 * defaults to true when unset, while the enhance category asks isEnhanceEnabled instead. The store
 * is written by a read, copy and compareAndSet loop, so a concurrent writer causes a retry rather
 * than a lost update. The body never suspends.
 */
package app.beauty3;

import app.di2.FeatureAvailability;
import app.ads.reward.FeatureCatalog;
import java.util.ArrayList;

import async.SuspendContinuation;
import async.lambda.SuspendBlock;
import async.state.SuspendState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tasks.TaskScope;

import flow.StateStore;

public final class FilterFeaturesCoroutine extends SuspendBlock implements Function2 {
    public final BeautyFullViewModel viewModel;

    public FilterFeaturesCoroutine(BeautyFullViewModel beautyFullViewModel, SuspendContinuation continuation) {
        super(2, continuation);
        this.viewModel = beautyFullViewModel;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        return new FilterFeaturesCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object invokeSuspend;
        invokeSuspend = ((FilterFeaturesCoroutine) create((TaskScope) scope, (SuspendContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A new list is built on each run, so an empty catalog publishes an empty list and no
        // earlier list is mutated.
        ArrayList arrayList = new ArrayList<>();
        // keeps only the features whose availability flag is on
        for (Object item : (Iterable) FeatureCatalog.items) {
            FeatureItem featureItem = (FeatureItem) item;
            BeautyFullViewModel beautyFullViewModel = viewModel;
            boolean enabled = false;
            // The enum ordinal decides which preference key applies, so reordering the enum
            // constants changes which flag governs each item. For example, an item with ordinal 5
            // is kept unless show_hair_feature was stored as false.
            switch (featureItem.categoryBeauty.ordinal()) {
                case 0:
                    // enableFeature is cast to FeatureAvailability on each branch, so any other
                    // implementation would throw ClassCastException.
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_outfit_feature", true);
                    break;
                case 1:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_beautify_feature", true);
                    break;
                case 2:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_beauty_template_feature", true);
                    break;
                case 3:
                    // Enhance visibility comes from isEnhanceEnabled rather than from a direct
                    // preference read.
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).isEnhanceEnabled();
                    break;
                case 4:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_expand_feature", true);
                    break;
                case 5:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_hair_feature", true);
                    break;
                case 6:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_fitting_feature", true);
                    break;
                case 7:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_remove_feature", true);
                    break;
                case 8:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_restore_feature", true);
                    break;
                case 9:
                    beautyFullViewModel.enableFeature.getClass();
                    break;
                case 10:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_elnonex_feature", true);
                    break;
                case 11:
                    enabled = ((FeatureAvailability) beautyFullViewModel.enableFeature).config.prefs.getBoolean("show_removebg_feature", true);
                    break;
                // Ordinals with no case leave enabled false, so those items are left out of the
                // list.
                default:
                    break;
            }
            if (enabled) {
                arrayList.add(item);
            }
        }
        StateStore mutableStateFlow = viewModel.uiStateFlow;
        // Retries until the copy is written against the same value it was built from.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, BeautyFeatureUiState.copy((BeautyFeatureUiState) value, 0, 0, 0, false, arrayList, null, null, null, null, 7935)));
        return Unit.INSTANCE;
    }
}
