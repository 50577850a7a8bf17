/*
 * Holds the force flag, request item and service for the static FittingViewModel.generateAndSave.
 * invokeSuspend saves the result, sets the sign bit of label, and calls generateAndSave with
 * viewModel, null, false and this object.
 */
package app.fitting.edit;

import app.stylemodel.StyleItem;

public final class RefreshWithFlagContinuation extends Vk.c_2 {
    public boolean force;
    public int label;
    public Object result;
    public StyleItem request;
    public FittingViewModel service;
    public final FittingViewModel viewModel;

    public RefreshWithFlagContinuation(FittingViewModel fittingViewModel, Vk.c_2 continuation) {
        super(continuation);
        this.viewModel = fittingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FittingViewModel.generateAndSave(this.viewModel, null, false, this);
    }
}
