/*
 * Runs a one-shot coroutine body that asks a banner ad controller to reload its ads. invoke builds
 * a fresh instance bound to the given continuation through create and runs invokeSuspend at once;
 * the body never suspends and always finishes with Unit.
 */
package app.beauty3;

import ads.banner.BannerAdController;
import app.banner.AdLoadOptions;
import async.SuspendContinuation;
import async.lambda.SuspendBlock;
import async.state.SuspendState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import tasks.TaskScope;

public final class DismissCoroutine extends SuspendBlock implements Function2 {
    public final BannerAdController bannerAdController;

    public DismissCoroutine(BannerAdController bannerAdController, SuspendContinuation continuation) {
        super(2, continuation);
        this.bannerAdController = bannerAdController;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        // The scope value is ignored; only the captured controller carries over to the new
        // instance.
        return new DismissCoroutine(bannerAdController, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object invokeSuspend;
        invokeSuspend = ((DismissCoroutine) create((TaskScope) scope, (SuspendContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // A failure held in the resumed result is rethrown here, before any ad request is made.
        ResultKt.throwOnFailure(result);
        BannerAdController bannerAdController = this.bannerAdController;
        // A null controller turns the whole block into a no-op.
        if (bannerAdController != null) {
            bannerAdController.requestAds(AdLoadOptions.RELOAD);
        }
        return Unit.INSTANCE;
    }
}
