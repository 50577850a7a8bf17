/*
 * Keeps the service, context and key fields across a call to FittingViewModel.loadBitmap.
 * invokeSuspend saves the result, sets the top bit of label, and calls loadBitmap with null, 0 and
 * itself.
 */
package app.fitting.edit;

import android.content.Context;

public final class LoadConfigContinuation extends Vk.c_2 {
    public FittingViewModel service;
    public Context context;
    public String key;
    public int label;
    public Object result;
    public final FittingViewModel viewModel;

    public LoadConfigContinuation(FittingViewModel fittingViewModel, Vk.c_2 continuation) {
        super(continuation);
        this.viewModel = fittingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadBitmap(null, 0, this);
    }
}
