/*
 * No-argument function that loads one of three bitmaps for an ExpandView, chosen by kind. Kinds 0
 * and 1 each select their own resource id. Any other kind, negative or larger, falls to the third.
 */
package app.image2;

import android.content.Context;

import com.elrino.beauty_full.common.expand.internal.ui.widgets.ExpandView;

import kotlin.jvm.functions.Function0;

public final class ExpandIconLambda implements Function0 {

    public final int kind;
    public final ExpandView view;
    public final Context context;

    public ExpandIconLambda(ExpandView view, Context context, int kind) {
        this.kind = kind;
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        ExpandView view = this.view;
        switch (kind) {
            case 0:
                int defaultInt = ExpandView.DEFAULT_INT;
                // getClass dereferences the view, so a null view throws NullPointerException here
                // before any load.
                view.getClass();
                // loadBitmap is static, so only the resource id and context reach it; the view is
                // never passed.
                return ExpandView.loadBitmap(2131231963, context);
            case 1:
                int defaultInt2 = ExpandView.DEFAULT_INT;
                view.getClass();
                return ExpandView.loadBitmap(2131231989, context);
            default:
                int defaultInt3 = ExpandView.DEFAULT_INT;
                view.getClass();
                // Every kind except 0 and 1 loads this resource.
                return ExpandView.loadBitmap(2131231973, context);
        }
    }
}
