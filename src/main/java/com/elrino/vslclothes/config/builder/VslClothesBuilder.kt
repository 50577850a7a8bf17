/*
 * Gathers the settings for a clothes-generation module through chained setters, then assembles
 * them into one VslClothesConfigModel in build(). Each setter replaces one stored section model
 * and returns the same builder, so calls can be chained in any order. Every section starts as a
 * default-constructed model except the ads section, which stays null until setAdsConfig runs;
 * build() throws IllegalStateException without it. Order matters only for the action section:
 * setLogGenerateResult copies onto the current action model, while setActionConfig builds a fresh
 * one, so the logger must be set after setActionConfig.
 */
package com.elrino.vslclothes.config.builder

import android.app.Activity
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.vslclothes.config.modelconfig.VslActionConfigModel
import com.elrino.vslclothes.config.modelconfig.VslAdsConfigModel
import com.elrino.vslclothes.config.modelconfig.VslClothesConfigModel
import com.elrino.vslclothes.config.modelconfig.VslConfigPickPhotoModel
import com.elrino.vslclothes.config.modelconfig.VslFontsConfigModel
import com.elrino.vslclothes.config.modelconfig.VslIconsConfigModel
import com.elrino.vslclothes.config.modelconfig.VslModuleConfigModel
import com.elrino.vslclothes.config.modelconfig.VslStringConfigDialogModel
import com.elrino.vslclothes.config.modelconfig.VslStringsConfigModel
import java.lang.ref.WeakReference

class VslClothesBuilder {
    /**
     * All four values are required and passed by position, so their order must match the
     * VslModuleConfigModel constructor; the whole module section is replaced on each call.
     */
    fun setModuleConfig(
        emailReport: String,
        appName: String,
        beautyFullVersion: String,
        packageNameProvider: String,
    ): VslClothesBuilder {
        moduleConfigModel = VslModuleConfigModel(
            emailReport,
            appName,
            beautyFullVersion,
            packageNameProvider,
        )
        return this
    }

    /**
     * Builds a new fonts model from only this call's arguments, so values do not merge across
     * calls. For example, setFonts(fontBold = 1) followed by setFonts(fontRegular = 2) leaves
     * fontBold null.
     */
    fun setFonts(
        fontBold: Int? = null,
        fontSemiBold: Int? = null,
        fontMedium: Int? = null,
        fontRegular: Int? = null,
        fontWatermark: Int? = null,
    ): VslClothesBuilder {
        fontsConfigModel = VslFontsConfigModel(
            fontBold = fontBold,
            fontSemiBold = fontSemiBold,
            fontMedium = fontMedium,
            fontRegular = fontRegular,
            fontWatermark = fontWatermark,
        )
        return this
    }

    /**
     * Passed by position into a new icons model; any icon left out becomes null, replacing
     * whatever an earlier call set.
     */
    fun setIcons(
        iconBackToHome: Int? = null,
        iconLottieLoading: Int? = null,
    ): VslClothesBuilder {
        iconsConfigModel = VslIconsConfigModel(
            iconBackToHome,
            iconLottieLoading
        )
        return this
    }

    /**
     * Every title omitted here becomes null in the new strings model; earlier calls are not merged
     * in.
     */
    fun setStrings(
        titleSave: Int? = null,
        titleChangPhoto: Int? = null,
        titleWaterMark: Int? = null,
        titleNone: Int? = null,
        titleLoading: Int? = null,
        titleGenError: Int? = null,
    ): VslClothesBuilder {
        stringsConfigModel = VslStringsConfigModel(
            titleSave = titleSave,
            titleChangPhoto = titleChangPhoto,
            titleWaterMark = titleWaterMark,
            titleNone = titleNone,
            titleLoading = titleLoading,
            titleGenError = titleGenError,
        )
        return this
    }

    /**
     * Twelve optional dialog string ids, passed by name so that their long, similar names cannot
     * be swapped. Like the other setters, this call replaces the whole dialog section.
     */
    fun setStringsDialog(
        titleChangPhotoDialog: Int? = null,
        titleExitDialog: Int? = null,
        titleRemoveWaterMarkDialog: Int? = null,
        titleSaveDialogFragment: Int? = null,
        titleButtonNegativeChangePhotoDialog: Int? = null,
        titleButtonNegativeExitDialog: Int? = null,
        titleButtonNegativeRemoveWaterMarkDialog: Int? = null,
        titleButtonNegativeSaveDialog: Int? = null,
        titleButtonPositiveChangePhotoDialog: Int? = null,
        titleButtonPositiveExitDialog: Int? = null,
        titleButtonPositiveRemoveWaterMarkDialog: Int? = null,
        titleButtonPositiveSaveDialog: Int? = null,
    ): VslClothesBuilder {
        stringDialogConfigModel = VslStringConfigDialogModel(
            titleChangPhotoDialog = titleChangPhotoDialog,
            titleExitDialog = titleExitDialog,
            titleRemoveWaterMarkDialog = titleRemoveWaterMarkDialog,
            titleSaveDialogFragment = titleSaveDialogFragment,
            titleButtonNegativeChangePhotoDialog = titleButtonNegativeChangePhotoDialog,
            titleButtonNegativeExitDialog = titleButtonNegativeExitDialog,
            titleButtonNegativeRemoveWaterMarkDialog = titleButtonNegativeRemoveWaterMarkDialog,
            titleButtonNegativeSaveDialog = titleButtonNegativeSaveDialog,
            titleButtonPositiveChangePhotoDialog = titleButtonPositiveChangePhotoDialog,
            titleButtonPositiveExitDialog = titleButtonPositiveExitDialog,
            titleButtonPositiveRemoveWaterMarkDialog = titleButtonPositiveRemoveWaterMarkDialog,
            titleButtonPositiveSaveDialog = titleButtonPositiveSaveDialog,
        )
        return this
    }

    /**
     * Colors, icons and the sample image default to null, while languageCode defaults to "en"; the
     * pick-photo section is rebuilt on each call.
     */
    fun setPickPhoto(
        colorPrimary: Int? = null,
        colorTextPrimary: Int? = null,
        colorSecondary: Int? = null,
        iconSelected: Int? = null,
        iconUnSelected: Int? = null,
        iconButtonMain: Int? = null,
        imageSample: Int? = null,
        languageCode: String = "en",
    ): VslClothesBuilder {
        pickPhotoConfigModel = VslConfigPickPhotoModel(
            colorPrimary = colorPrimary,
            colorTextPrimary = colorTextPrimary,
            colorSecondary = colorSecondary,
            iconSelected = iconSelected,
            iconUnSelected = iconUnSelected,
            iconButtonMain = iconButtonMain,
            imageSample = imageSample,
            languageCode = languageCode,
        )
        return this
    }

    /**
     * Creates a new action model from these five callbacks without passing logGenerateResult, so a
     * logger set earlier through setLogGenerateResult is not carried over. Call
     * setLogGenerateResult after this method.
     */
    fun setActionConfig(
        backNavigationClick: (activity: WeakReference<Activity>, source: String, action: String) -> Unit,
        actionNextAfterGen: (activityRef: WeakReference<Activity>, source: String, source1: String, imageProduce: String, action: String, dateViewProduce: String) -> Unit,
        onExploreMore: (activity: WeakReference<Activity>, action: String, source: String, source1: String) -> Unit,
        onGenClothesClick: (pathImage: String, dateViewProduce: String, source: String) -> Unit,
        onBackClick: () -> Unit,
    ): VslClothesBuilder {
        actionConfigModel = VslActionConfigModel(
            actionNextAfterGen = actionNextAfterGen,
            onExploreMore = onExploreMore,
            backNavigationClick = backNavigationClick,
            onBackClick = onBackClick,
            onGenClothesClick = onGenClothesClick
        )
        return this
    }

    /**
     * Starts as a default model, so setLogGenerateResult can copy onto it even if setActionConfig
     * is never called.
     */
    private var actionConfigModel: VslActionConfigModel = VslActionConfigModel()

    fun setLogGenerateResult(
        logGenerateResult: (status: String, source: String, purchaseState: String, originalPath: String, resultPath: String, timeExecute: Long) -> Unit,
    ): VslClothesBuilder {
        // copy keeps the callbacks already held by the current action model and swaps only the
        // logger, producing a new object instead of mutating the old one.
        actionConfigModel = actionConfigModel.copy(
            logGenerateResult = logGenerateResult
        )
        return this
    }

    /**
     * The only section that build() requires. The nine values are passed by position, so their
     * order must match the VslAdsConfigModel constructor.
     */
    fun setAdsConfig(
        idRewardHairNormal: String,
        idRewardHairHigh: String,
        idRewardOutfitNormal: String,
        idRewardOutfitHigh: String,
        getNumberGenFailureShowPopup: () -> Int,
        rewardAdClothesReLoaded: () -> ApRewardAd,
        setNewAdsRewardClothes: (ads: ApRewardAd?) -> Unit,
        shouldLoadRewardHairAd: (shouldLoad: Boolean, lazyLoad: Boolean) -> Unit,
        shouldLoadRewardOutfitAd: (shouldLoad: Boolean, lazyLoad: Boolean) -> Unit,
    ): VslClothesBuilder {
        adsConfigModel = VslAdsConfigModel(
            idRewardHairNormal,
            idRewardHairHigh,
            idRewardOutfitNormal,
            idRewardOutfitHigh,
            getNumberGenFailureShowPopup,
            rewardAdClothesReLoaded,
            setNewAdsRewardClothes,
            shouldLoadRewardHairAd,
            shouldLoadRewardOutfitAd
        )
        return this
    }

    /**
     * Null until setAdsConfig runs; it is read only through requireAdsConfigModel.
     */
    private var adsConfigModel: VslAdsConfigModel? = null
    /**
     * Evaluated on every access and throws instead of returning null, which turns a missing ads
     * section into an error at build time.
     */
    private val requireAdsConfigModel: VslAdsConfigModel
        get() = adsConfigModel
            ?: throw IllegalStateException("adsConfigModel is not initialized")

    /**
     * These defaults are what build() passes on for any section whose setter was never called.
     */
    private var fontsConfigModel: VslFontsConfigModel = VslFontsConfigModel()
    private var iconsConfigModel: VslIconsConfigModel = VslIconsConfigModel()
    private var stringsConfigModel: VslStringsConfigModel = VslStringsConfigModel()
    private var stringDialogConfigModel: VslStringConfigDialogModel = VslStringConfigDialogModel()

    private var pickPhotoConfigModel: VslConfigPickPhotoModel = VslConfigPickPhotoModel()

    private var moduleConfigModel: VslModuleConfigModel = VslModuleConfigModel()
    private var onBackClick: () -> Unit = {}


    /**
     * Every setter assigns a new object rather than changing a stored one. Because of that, a
     * model already returned keeps its values even if the builder is reused and later setters run.
     */
    fun build(): VslClothesConfigModel {
        // Reading adsConfig below throws IllegalStateException when setAdsConfig has not been
        // called, so no config is produced without ads settings.
        return VslClothesConfigModel(
            fonts = fontsConfigModel,
            icons = iconsConfigModel,
            strings = stringsConfigModel,
            stringsDialog = stringDialogConfigModel,
            pickPhoto = pickPhotoConfigModel,
            actionConfig = actionConfigModel,
            adsConfig = requireAdsConfigModel,
            moduleConfigModel = moduleConfigModel,
        )
    }
}
