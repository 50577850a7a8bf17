/*
 * Coroutine body that counts one free generation and, when the stored count reaches its limit,
 * asks the view model to show a reward ad. viewModel.isInitialized picks the branch: true uses the
 * hair keys and false uses the outfit keys. Each branch first needs its own shouldShow check to
 * pass. Both the counter and its limit live in the SharedPreferences held by viewModel.pref.
 */
package app.beauty4;

import android.content.SharedPreferences;

import app.clothes.ClothesPrefs;

import com.google.android.gms.internal.ads.ZB;

import coroutineimpl.ContinuationImpl;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FreeGenerationCounter extends ContinuationImpl implements Function2 {
   /**
    * Passed through untouched to the ad call. It is held weakly so that this coroutine does not
    * keep the activity alive.
    */
   public final WeakReference activityRef;
   public final ExtractionViewModel viewModel;

   public FreeGenerationCounter(ExtractionViewModel viewModel, WeakReference activityRef, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.activityRef = activityRef;
   }

   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is ignored. Only the captured view model and activity reference carry
      // over.
      return new FreeGenerationCounter(this.viewModel, this.activityRef, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((FreeGenerationCounter)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ClothesPrefs pref = this.viewModel.pref;
      if (this.viewModel.isInitialized) {
         if (this.viewModel.shouldShowHairReward()) {
            // The new count is computed from the stored value, which defaults to 0. It is then
            // handed to ZB.q together with its key.
            int hairCount = pref.preferences.getInt("count_number_gen_hair_free", 0) + 1;
            SharedPreferences hairPrefs = pref.preferences;
            ZB.q(hairPrefs, "sharePref", "count_number_gen_hair_free", hairCount);
            // The count is read back from preferences and compared with the limit, which defaults
            // to 1 when unset. The test is ==, so only the exact match triggers. Example: with a
            // limit of 3, stored counts of 1 and 2 do nothing, 3 requests the ad, and 4 or more do
            // nothing again.
            if (hairPrefs.getInt("count_number_gen_hair_free", 0) == hairPrefs.getInt("hair_gen_free_times", 1)) {
               this.viewModel.showHairRewardAd(this.activityRef);
            }
         }
      } else if (this.viewModel.shouldShowOutfitReward()) {
         int outfitCount = pref.preferences.getInt("count_number_gen_outfit_free", 0) + 1;
         SharedPreferences outfitPrefs = pref.preferences;
         ZB.q(outfitPrefs, "sharePref", "count_number_gen_outfit_free", outfitCount);
         // Same exact-match rule as the hair branch, using the outfit keys.
         if (outfitPrefs.getInt("count_number_gen_outfit_free", 0) == outfitPrefs.getInt("outfit_gen_free_times", 1)) {
            this.viewModel.showOutfitRewardAd(this.activityRef);
         }
      }

      return Unit.INSTANCE;
   }
}
