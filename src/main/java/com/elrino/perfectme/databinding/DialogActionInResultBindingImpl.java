/*
 * Fills the result-action dialog's fields. mapBindings sorts the views found under the root into
 * ten slots using the static ID table. The constructor hands them to the superclass and keeps the
 * root CardView itself. With no variables or observed fields, the dirty flag alone tracks pending
 * work: invalidateAll sets it and executeBindings clears it.
 */
package com.elrino.perfectme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogActionInResultBindingImpl extends DialogActionInResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow slot 0, the root. The constructor maps them to fields by number; for
        // example, slot 1 becomes btnClose and slot 9 becomes flNativeAds.
        sViewsWithIds.put(2131362023, 1);
        sViewsWithIds.put(2131362072, 2);
        sViewsWithIds.put(2131363282, 3);
        sViewsWithIds.put(2131363257, 4);
        sViewsWithIds.put(2131363270, 5);
        sViewsWithIds.put(2131362028, 6);
        sViewsWithIds.put(2131362358, 7);
        sViewsWithIds.put(2131363274, 8);
        sViewsWithIds.put(2131362281, 9);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView rootLayout;

    public DialogActionInResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogActionInResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 makes hasPendingBindings report true; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the same lock that invalidateAll uses, which keeps
        // hasPendingBindings consistent across threads. There are no expressions, so no view is
        // touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
