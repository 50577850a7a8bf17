/*
 * Coroutine body on a CoroutineScope that runs once, with no suspension point, and prepares the
 * loading header of the language activity. When ads are enabled, it hides the ad-loading layout
 * and shows the header image, loaded through Glide from the preloaded UI config. It tints that
 * image with the config's button color and routes its tap to showAdThenNext through ClickHandler.
 * It then starts button-visibility collection, whether or not ads are enabled.
 */
package app.beautify.click;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import app.config.ui.AppUiConfig;
import app.config.ui.LfoUiConfig;
import app.language3.LanguageActivity;

import com.elrino.perfectme.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class HeaderImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LanguageActivity fragment;

    @Override
    public Continuation create(Object obj, Continuation completion) {
        // Each start gets a new instance bound to the same activity; the scope argument is not
        // kept.
        return new HeaderImageCoroutine(fragment, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((HeaderImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LanguageActivity fragment = this.fragment;
        if (fragment.isAdEnabled()) {
            View findViewById = fragment.findViewById(R.id.layoutAdLoading);
            ImageView imageView = (ImageView) fragment.findViewById(R.id.ivLoadingHeader);
            if (findViewById != null) {
                // 4 is View.INVISIBLE, so the layout still reserves its space.
                findViewById.setVisibility(4);
            }
            if (imageView != null) {
                imageView.setVisibility(0);
                RequestManager requestManager = Glide.with(fragment);
                // The config value may be null before preloading finishes; then Glide is given a
                // null model and no tint is applied.
                AppUiConfig config = (AppUiConfig) fragment.getPreloadConfig().getValue();
                LfoUiConfig button = config != null ? config.getLfoConfig() : null;
                requestManager.load(button != null ? button.getButtonUrlOrPath() : null).into(imageView);
                if (button != null) {
                    // Color.parseColor throws IllegalArgumentException if the hex string cannot be
                    // parsed.
                    imageView.setColorFilter(Color.parseColor(button.getButtonColorHex()), PorterDuff.Mode.SRC_IN);
                }
                imageView.setBackgroundColor(0);
                // Kind 1 goes to ClickHandler's default branch, which calls showAdThenNext.
                imageView.setOnClickListener(new ClickHandler(fragment, 1));
            }
        }
        // Collect preload updates for as long as the activity's lifecycle scope lives.
        ButtonVisibilityUpdaterKt.collectButtonVisibility(fragment);
        return Unit.INSTANCE;
    }

    public HeaderImageCoroutine(LanguageActivity languageActivity, Continuation continuation) {
        super(2, continuation);
        this.fragment = languageActivity;
    }
}
