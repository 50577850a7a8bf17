/*
 * Holds the arguments for one of two screen-level composable calls and replays that call when
 * invoked with a composer and a flags value. The caller picks the target through kind: 0 calls
 * c_2.a with a BeautyFeatureUiState, and any other value calls AppSupport.ResultScreen with a
 * ShareModel. The banner controller, three callbacks, the value-change callback and the ImageSpec
 * pass through unchanged in both branches.
 */
package app.beauty3;

import ads.banner.BannerAdController;
import app.binding.AppSupport;
import app.share.ShareModel;
import runtime.ComposerFlags;
import runtime.ComposerState;
import ui.ImageSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object because it holds either a BeautyFeatureUiState or a ShareModel. A value that
     * does not match kind fails only when invoke runs, with a ClassCastException.
     */
    public final Object contentLayoutBlock;
    public final BannerAdController bannerAdController;
    public final Function0 pagerComposable;
    public final Function0 onImageClick;
    public final Function0 onPlusClick;
    public final Function1 onValueChanged;
    public final ImageSpec modifier;
    public final int changed;

    /**
     * kind is the last constructor parameter even though it is the first field.
     */
    public ScreenContentLambda(BannerAdController bannerAdController, Object contentLayoutBlock, Function0 pagerComposable, Function0 onImageClick, Function0 onPlusClick, Function1 onValueChanged, ImageSpec modifier, int changed, int kind) {
        this.kind = kind;
        this.bannerAdController = bannerAdController;
        this.contentLayoutBlock = contentLayoutBlock;
        this.pagerComposable = pagerComposable;
        this.onImageClick = onImageClick;
        this.onPlusClick = onPlusClick;
        this.onValueChanged = onValueChanged;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                ComposerState composerState = (ComposerState) composer;
                ((Integer) flags).getClass();
                // changed | 1 sets the low bit of the captured mask before updateChangedFlags, the
                // same adjustment that the ResultScreen branch makes.
                com.bumptech.glide.c_2.a(this.bannerAdController, (BeautyFeatureUiState) this.contentLayoutBlock, this.pagerComposable, this.onImageClick, this.onPlusClick, this.onValueChanged, this.modifier, composerState, ComposerFlags.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ComposerState composerState2 = (ComposerState) composer;
                ((Integer) flags).getClass();
                AppSupport.ResultScreen(this.bannerAdController, (ShareModel) this.contentLayoutBlock, this.pagerComposable, this.onImageClick, this.onPlusClick, this.onValueChanged, this.modifier, composerState2, ComposerFlags.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
