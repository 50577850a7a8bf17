/*
 * Suspend-lambda body that is invoked with one value, an image path String, and shows that path in
 * two image views of the edit-clothes activity's binding. invoke builds a fresh instance through
 * create, which stores the value in imagePath, and then runs invokeSuspend. invokeSuspend never
 * suspends and always returns Unit.
 */
package app.beauty4;

import app.ui.base3.BaseActivity;

import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity;
import com.elrino.beauty_full.databinding.VslBeautyActivityEditClothesBinding;
import com.bumptech.glide.b;
import com.bumptech.glide.k_2;

import coroutineimpl.ContinuationImpl;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditClothesFlowCollector extends ContinuationImpl implements Function2 {
   /**
    * Set only by create. invokeSuspend casts it to String, so a value of any other type fails
    * there with ClassCastException.
    */
   public Object imagePath;
   public final VslEditClothesActivity activity;

   public EditClothesFlowCollector(VslEditClothesActivity activity, Continuation completion) {
      // Arity 2 matches the Function2 shape invoke(value, completion).
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object imagePath, Continuation completion) {
      // Each invocation gets its own instance, so two calls cannot overwrite each other's
      // imagePath.
      EditClothesFlowCollector collector = new EditClothesFlowCollector(this.activity, completion);
      collector.imagePath = imagePath;
      return collector;
   }

   public final Object invoke(Object value, Object completion) {
      return ((EditClothesFlowCollector)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the result passed in is a failure, it is rethrown before any view is touched.
      ResultKt.throwOnFailure(result);
      String path = (String)this.imagePath;
      BaseActivity host = this.activity;
      k_2 request = b.b(host).e(host).m(path);
      int noOption = VslEditClothesActivity.NO_OPTION;
      request.F(((VslBeautyActivityEditClothesBinding)host.getBinding()).imgPreview);
      // A second chain is built from scratch for imgOrigin rather than reusing the first one, so
      // each view gets its own request for the same path.
      request = b.b(host).e(host).m(path);
      request.F(((VslBeautyActivityEditClothesBinding)host.getBinding()).imgOrigin);
      return Unit.INSTANCE;
   }
}
