/*
 * Wraps a reward-ad prompt as a no-argument Kotlin function. invoke picks a pair of preference
 * keys by mode, reads two booleans from the owner's ad service preferences, and passes them with
 * the activity to AdHelper.showRewardAdPopup. If d.c is not set, invoking it throws
 * IllegalStateException.
 */
package app.ads7;

import android.app.Activity;

import com.bumptech.glide.d;

import vsl.config.ClothesConfigModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardPromptAction implements Function0 {
    /**
     * Chooses the key pair in invoke: 0 selects the outfit keys, and any other int, such as 1 or
     * -5, falls through to the 442 keys.
     */
    public final int mode;
    public final AdHelper owner;
    public final Activity activity;

    public RewardPromptAction(AdHelper adHelper, Activity activity, int i) {
        this.mode = i;
        this.owner = adHelper;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ClothesConfigModel clothesConfigModel = d.c;
                if (clothesConfigModel == null) {
                    throw new IllegalStateException("Please call VslClothesConfig.init() before getConfig()!");
                }
                // Calling getClass throws NullPointerException if adsConfig is null, so the popup
                // is never reached without an ads config.
                clothesConfigModel.adsConfig.getClass();
                ClothesConfigModel clothesConfigModel2 = d.c;
                if (clothesConfigModel2 == null) {
                    throw new IllegalStateException("Please call VslClothesConfig.init() before getConfig()!");
                }
                clothesConfigModel2.adsConfig.getClass();
                AdHelper adHelper = this.owner;
                // Both reads pass true as the fallback, so a key that was never written yields
                // true for that flag.
                adHelper.showRewardAdPopup(this.activity, adHelper.adService.preferences.getBoolean("show_outfit_gen_o_reward_high", true), adHelper.adService.preferences.getBoolean("show_outfit_gen_o_reward", true));
                return Unit.INSTANCE;
            default:
                ClothesConfigModel clothesConfigModel3 = d.c;
                if (clothesConfigModel3 == null) {
                    throw new IllegalStateException("Please call VslClothesConfig.init() before getConfig()!");
                }
                clothesConfigModel3.adsConfig.getClass();
                ClothesConfigModel clothesConfigModel4 = d.c;
                if (clothesConfigModel4 == null) {
                    throw new IllegalStateException("Please call VslClothesConfig.init() before getConfig()!");
                }
                clothesConfigModel4.adsConfig.getClass();
                AdHelper adHelper2 = this.owner;
                adHelper2.showRewardAdPopup(this.activity, adHelper2.adService.preferences.getBoolean("show_442_gen_o_reward_high", true), adHelper2.adService.preferences.getBoolean("show_442_gen_o_reward", true));
                return Unit.INSTANCE;
        }
    }
}
