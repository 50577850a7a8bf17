/*
 * Coroutine body that asks the stored BannerAdController to request ads with
 * AdLoadOptions.STANDARD, and does nothing when the controller is null. invoke creates a copy
 * bound to the new continuation and runs invokeSuspend immediately. The body has no suspension
 * points, so it finishes in one step and returns Unit.
 */
package app.beautify.template;

import ads.banner.BannerAdController;
import app.banner.AdLoadOptions;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyCompletionAction extends SuspendLambda implements Function2 {

    public final BannerAdController callback;

    public NotifyCompletionAction(BannerAdController callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    /**
     * The scope argument is ignored. Only the callback is carried into the new instance.
     */
    @Override
    public final Continuation create(Object object, Continuation continuation) {

        NotifyCompletionAction notifyCompletionAction = new NotifyCompletionAction(callback,continuation);
        return notifyCompletionAction;
    }

    @Override
    public final Object invoke(Object object, Object object2) {

        NotifyCompletionAction notifyCompletionAction = (NotifyCompletionAction) create((CoroutineScope)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        return notifyCompletionAction.invokeSuspend(unit);


    }
    @Override
    public final Object invokeSuspend(Object object) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;


        // A failure result is rethrown before the controller is touched, so ads are not requested
        // in that case.
        ResultKt.throwOnFailure(object);
       BannerAdController bannerAdController = this.callback;
        if (bannerAdController != null) {
            bannerAdController.requestAds(AdLoadOptions.STANDARD);
        }
        return Unit.INSTANCE;
    }
}
