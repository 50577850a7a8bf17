/*
 * Click listener for the beauty edit activity. Its action code picks the response: 0 runs the
 * back-clicked callback from the photo repository's config and then the back dispatcher, 1 clears
 * the current selection and applies the default style, and any other value returns the result.
 */
package app.beautify3;

import android.view.View;

import app.config2.ConfigBundle;
import app.config5.PhotoRepository;

import com.elrino.beauty_full.databinding.BeautifyActivityBeautyEditBinding;

import sl.t0_2;

public final class ClickHandler
implements View.OnClickListener {
    public final int action;
    public final BeautifyEditActivity activity;

    public ClickHandler(BeautifyEditActivity beautifyEditActivity, int n) {
        this.action = n;
        this.activity = beautifyEditActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Although it is listed first, default matches only values other than 0 and 1.
            default: {
                this.activity.returnResult();
                break;
            }
            case 1: {
                // Turns off report and compare on the preview before clearing the selection, the
                // same state that ReportToggleSuspend sets for position -1.
                BeautifyEditActivity host = this.activity;
                ((BeautifyActivityBeautyEditBinding) host.getBinding()).imgPreview.setEnableReport(false);
                ((BeautifyActivityBeautyEditBinding) host.getBinding()).imgPreview.setEnableCompare(false);
                BeautifyEditViewModel viewModel = host.getViewModel();
                t0_2 selectedPosition = viewModel.selectedPosition;
                Integer position = -1;
                // Writes -1 into the selected-position flow and also stores -1 under LAST_POSITION
                // in savedStateHandle, so both sources agree that nothing is selected.
                selectedPosition.l(null, position);
                Integer savedPosition = -1;
                viewModel.savedStateHandle.d(savedPosition, "LAST_POSITION");
                // Passes the current ui state's items so updateSelection works against the live
                // list with position -1.
                viewModel.updateSelection(-1, ((BeautifyUiState) ((t0_2) viewModel.uiState.a_3).getValue()).items);
                viewModel.applyStyle(viewModel.defaultStyle);
                break;
            }
            case 0: {
                BeautifyEditActivity host = this.activity;
                ((ConfigBundle) (PhotoRepository) ((Qk.k_2) host.getViewModel().photoRepository).getValue()).callbacks.onBackClicked.invoke();
                // The back dispatcher runs only after the repository callback has returned.
                host.getOnBackPressedDispatcher().d();
            }
        }
    }
}
