/*
 * Function0 that packages one deferred action, chosen by the constructor that built it and
 * recorded in kind. The splash constructor gives kind 0, whose invoke throws n_2. The activity
 * constructor gives kind 1, which shows an interstitial through InterstitialAdLoader. The
 * AdFlowController constructor gives kind 2, which sets the cached ad under a joined key to null
 * and then runs both callbacks. The Object fields are shared across kinds and hold different types
 * for each.
 */
package app.interstitial;

import app.ads.reward.AdFlowController;
import app.cache.CacheFailed;
import app.locale.LocaleBaseActivity;
import r5.PickedImage;

import com.elrino.perfectme.ui.screen.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import Qk.n_2;

public final class DeferredAction implements Function0 {

    public final int kind;

    /**
     * A PickedImage for kind 1, the second key part for kind 2, and the fourth callback for kind
     * 0.
     */
    public final Object argument;

    public final Object owner;

    /**
     * A Function0 for kinds 0 and 1, but the first key part as a String for kind 2.
     */
    public final Object onCancel;

    public final Function0 onDismiss;

    public final Function0 onSuccess;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                throw new n_2(0);
            case 1:
                return showInterstitialAd((LocaleBaseActivity) this.owner, (PickedImage) this.argument, this.onSuccess, this.onDismiss, (Function0) this.onCancel);
            default:
                // Example: built with (controller, "a", "b", s, d), onCancel gives "a" and
                // argument gives "b", so the key is joinKey("a", "b").
                return clearCachedAd((AdFlowController) this.owner, (String) this.onCancel, (String) this.argument, this.onSuccess, this.onDismiss);
        }
    }

    private static Unit clearCachedAd(AdFlowController adFlowController, String str, String str2, Function0 function0, Function0 function02) {
        String joinKey = AdFlowController.Companion.joinKey(str, str2);
        adFlowController.getAdCache().put(joinKey, null);
        // onSuccess runs before onDismiss, and both run after the cache entry is set to null.
        function0.invoke();
        function02.invoke();
        return Unit.INSTANCE;
    }

    public DeferredAction(LocaleBaseActivity localeBaseActivity, PickedImage pickedImage, Function0 function0, Function0 function02, Function0 function03) {
        this.kind = 1;
        this.owner = localeBaseActivity;
        this.argument = pickedImage;
        this.onSuccess = function0;
        this.onDismiss = function02;
        this.onCancel = function03;
    }

    private static Unit showInterstitialAd(LocaleBaseActivity localeBaseActivity, PickedImage pickedImage, Function0 function0, Function0 function02, Function0 function03) {
        // Passes a no-op for the optional onAdClose, as its default does.
        InterstitialAdLoader.INSTANCE.showAd(localeBaseActivity, pickedImage, function0, function02, function03, () -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * The CacheFailed parameter is not stored.
     */
    public DeferredAction(CacheFailed stub, SplashActivity splashActivity, Function0 function0, Function0 function02, Function0 function03, Function0 function04) {
        this.kind = 0;
        this.owner = splashActivity;
        this.onSuccess = function0;
        this.onDismiss = function02;
        this.onCancel = function03;
        this.argument = function04;
    }

    public DeferredAction(AdFlowController adFlowController, String str, String str2, Function0 function0, Function0 function02) {
        this.kind = 2;
        this.owner = adFlowController;
        this.onCancel = str;
        this.argument = str2;
        this.onSuccess = function0;
        this.onDismiss = function02;
    }
}
