/*
 * Bundles six callback objects for the generation flow into one immutable value; it only stores
 * and prints them, leaving when each one runs to the code that receives it.
 */
package vsl.config

import app.theme4.DefaultsProvider
import app.ads.reward.FeatureResultHandler
import app.ads.reward.FlowActionHandler
import app.ads.reward.GenerateFlowAction

data class ActionConfigModel(
    val actionNextAfterGen: GenerateFlowAction,
    val logGenerateResult: GenerateFlowAction,
    val onExploreMore: FeatureResultHandler,
    val backNavigationClick: FlowActionHandler,
    val onBackClick: DefaultsProvider,
    val onGenClothesClick: FlowActionHandler,
) {
    /**
     * Labels the output VslActionConfigModel instead of the class name.
     */
    override fun toString(): String =
        "VslActionConfigModel(actionNextAfterGen=$actionNextAfterGen, logGenerateResult=$logGenerateResult, onExploreMore=$onExploreMore, backNavigationClick=$backNavigationClick, onBackClick=$onBackClick, onGenClothesClick=$onGenClothesClick)"
}
