/*
 * Click listener for the tutorial screen whose action code picks the effect. Code 0 stores
 * KEY_SHOW_TUTORIAL as true in the fitting preferences and finishes the activity. Any other code
 * launches TutorialFinishAction as a coroutine on the activity.
 */
package app.fitting.tutorial;

import android.view.View;

import androidx.lifecycle.j0_2;

import com.elrino.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity;

import app.coroutines.CoroutineBuilders;

import kotlin.coroutines.Continuation;

public final class TutorialClickHandler implements View.OnClickListener {
    /**
     * Fixed when the listener is built; only 0 is special, and every other value falls through to
     * the default branch.
     */
    public final int action;
    public final VslUploadTutorialActivity activity;

    public TutorialClickHandler(VslUploadTutorialActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VslUploadTutorialActivity tutorialActivity = activity;
        switch (action) {
            case 0:
                // Remember that the tutorial was shown and close it
                int defaultValue = VslUploadTutorialActivity.defaultValue;
                ((FittingPrefViewModel) tutorialActivity.viewModel.getValue()).fittingPref.getPreferences().edit().putBoolean("KEY_SHOW_TUTORIAL", true).apply();
                // SharedPreferences.apply commits in memory and writes to disk in the background,
                // so finishing right away does not wait on storage.
                tutorialActivity.finish();
                return;
            default:
                int defaultValue2 = VslUploadTutorialActivity.defaultValue;
                CoroutineBuilders.launch(j0_2.h(tutorialActivity), null, null, (scope, continuation) -> new TutorialFinishAction(tutorialActivity).invoke((Continuation) continuation), 3);
                return;
        }
    }
}
