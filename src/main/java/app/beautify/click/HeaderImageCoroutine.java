package app.beautify.click;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.j0_2;

import app.beauty.PreloadChannelSource;
import app.config.ui.AppUiConfig;
import app.flow.FlowCollectJob;
import app.language3.LanguageActivity;

import com.elrino.perfectme.R;
import com.bumptech.glide.n_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import pl.C_2;
import sl.t_2;

/**
 * Sets up the ad-loading header on the language screen, then begins collecting preload updates.
 */
public final class HeaderImageCoroutine extends SuspendLambda implements Function2 {

    public final LanguageActivity fragment;

    @Override
    public Continuation create(Object obj, Continuation completion) {
        return new HeaderImageCoroutine(fragment, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((HeaderImageCoroutine) create((C_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int gateIndex = LanguageActivity.DEFAULT_VARIANT;
        LanguageActivity fragment = this.fragment;
        if (fragment.isAdEnabled()) {
            View findViewById = fragment.findViewById(R.id.layoutAdLoading);
            ImageView imageView = (ImageView) fragment.findViewById(R.id.ivLoadingHeader);
            if (findViewById != null) {
                // 4 is INVISIBLE, so the loading layout keeps its space while hidden.
                findViewById.setVisibility(4);
            }
            if (imageView != null) {
                imageView.setVisibility(0);
                // The image is loaded through the activity's request manager, tying it to that
                // activity's lifecycle.
                n_2 requestManager = com.bumptech.glide.b.b(fragment).e(fragment);
                AppUiConfig config = (AppUiConfig) fragment.preloadConfig.getValue();
                // With no config loaded, a null model is passed and the icon stays empty.
                requestManager.m(config != null ? config.gettingAdConfig.icon : null).F(imageView);
                AppUiConfig tintConfig = (AppUiConfig) fragment.preloadConfig.getValue();
                if (tintConfig != null) {
                    // parseColor throws on a malformed tint string, which would end this coroutine
                    // before collection starts.
                    imageView.setColorFilter(Color.parseColor(tintConfig.gettingAdConfig.tintColor), PorterDuff.Mode.SRC_IN);
                }
                // The transparent background leaves only the tinted icon visible.
                imageView.setBackgroundColor(0);
                imageView.setOnClickListener(new ClickHandler(fragment, 1));
            }
        }
        // Collect preload updates for as long as the activity's lifecycle scope lives.
        t_2.t(new FlowCollectJob(t_2.m(new PreloadChannelSource(fragment.preloadChannel, 1)), new ButtonVisibilityUpdater(fragment, null), 2), j0_2.h(fragment));
        return Unit.INSTANCE;
    }

    public HeaderImageCoroutine(LanguageActivity languageActivity, Continuation continuation) {
        super(2, continuation);
        this.fragment = languageActivity;
    }
}
