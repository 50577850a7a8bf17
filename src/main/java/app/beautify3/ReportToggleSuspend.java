/*
 * Suspending lambda that takes a selected position and turns the preview's report and compare
 * features on for a real position and off for -1. invoke unboxes and re-boxes the number, create
 * copies it into the new instance's position field, and invokeSuspend acts on that field without
 * suspending.
 */
package app.beautify3;

import com.elrino.beauty_full.databinding.BeautifyActivityBeautyEditBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportToggleSuspend
extends Vk.i_2
implements Function2 {
    public int position;
    public final BeautifyEditActivity activity;

    public ReportToggleSuspend(BeautifyEditActivity beautifyEditActivity, Tk.b continuation) {
        this.activity = beautifyEditActivity;
        super(2, continuation);
    }

    @Override
    public final Tk.b create(Object object, Tk.b continuation) {
        ReportToggleSuspend reportToggleSuspend = new ReportToggleSuspend(this.activity, continuation);
        // Stored as a primitive int, so any Number subtype is accepted and truncated by intValue.
        reportToggleSuspend.position = ((Number)object).intValue();
        return reportToggleSuspend;
    }

    @Override
    public final Object invoke(Object n, Object continuation) {
        int intValue = ((Number) n).intValue();
        return ((ReportToggleSuspend)this.create(Integer.valueOf(intValue), (Tk.b) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        ResultKt.a(object);
        // Only -1 disables; any other value, including another negative such as -2, enables both
        // features.
        if (this.position != -1) {
            ((BeautifyActivityBeautyEditBinding)this.activity.getBinding()).imgPreview.setEnableReport(true);
            ((BeautifyActivityBeautyEditBinding)this.activity.getBinding()).imgPreview.setEnableCompare(true);
        } else {
            ((BeautifyActivityBeautyEditBinding)this.activity.getBinding()).imgPreview.setEnableReport(false);
            ((BeautifyActivityBeautyEditBinding)this.activity.getBinding()).imgPreview.setEnableCompare(false);
        }
        return Unit.a;
    }
}
