/*
 * Carries the key, name, url and service fields across FittingViewModel.requestFittingImage.
 * invokeSuspend stores the result, sets the sign bit of label, and calls requestFittingImage with
 * three nulls and itself.
 */
package app.fitting.edit;

public final class LoadDataContinuation extends Vk.c_2 {
    public String key;
    public int label;
    public String name;
    public Object result;
    public FittingViewModel service;
    public final FittingViewModel viewModel;
    public String url;

    public LoadDataContinuation(FittingViewModel fittingViewModel, Vk.c_2 continuation) {
        super(continuation);
        this.viewModel = fittingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.requestFittingImage(null, null, null, this);
    }
}
