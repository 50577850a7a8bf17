/*
 * Fills the remove-object bottom sheet's view fields. A static table maps six view IDs to array
 * slots, mapBindings collects the views into those slots, and the constructor passes them to the
 * superclass in order. The layout has no variables, so the dirty flag is the only state, and
 * executeBindings just clears it.
 */
package com.elrino.perfectme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomSheetPreviewRemoveObjectBindingImpl extends BottomSheetPreviewRemoveObjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so these IDs take slots 1 to 6 of the seven-slot array.
        // The constructor then reads the slots by number; for instance, slot 1 becomes textView15
        // and slot 2 becomes imgResult.
        sViewsWithIds.put(2131363214, 1);
        sViewsWithIds.put(2131362395, 2);
        sViewsWithIds.put(2131362132, 3);
        sViewsWithIds.put(2131363347, 4);
        sViewsWithIds.put(2131362379, 5);
        sViewsWithIds.put(2131362364, 6);
    }
    private long mDirtyFlags = -1L;

    public BottomSheetPreviewRemoveObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetPreviewRemoveObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.elrino.common.view.RoundedCornerImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Here consRoot is slot 0, the root itself, rather than a separate rootLayout field, so
        // its tag is cleared through that field.
        this.consRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
