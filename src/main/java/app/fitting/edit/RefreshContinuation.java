/*
 * Keeps the force flag, request item and service across FittingViewModel.handleGenerateResult.
 * Each resumption stores its result, sets the top bit of label, and calls handleGenerateResult
 * with null, null, false and itself.
 */
package app.fitting.edit;

import app.stylemodel.StyleItem;

public final class RefreshContinuation extends Vk.c_2 {
    public boolean force;
    public int label;
    public Object result;
    public StyleItem request;
    public FittingViewModel service;
    public final FittingViewModel viewModel;

    public RefreshContinuation(FittingViewModel fittingViewModel, Vk.c_2 continuation) {
        super(continuation);
        this.viewModel = fittingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleGenerateResult(null, null, false, this);
    }
}
