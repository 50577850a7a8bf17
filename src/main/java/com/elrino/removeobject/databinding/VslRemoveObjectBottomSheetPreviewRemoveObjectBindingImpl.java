/*
 * Concrete binding for the preview bottom sheet. It maps the inflated tree into a 7-slot array and
 * passes the slots to the parent constructor. With no includes, variables or observed fields, its
 * dirty flag only records a pending refresh. executeBindings has nothing to apply beyond clearing
 * that flag.
 */
package com.elrino.removeobject.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VslRemoveObjectBottomSheetPreviewRemoveObjectBindingImpl extends VslRemoveObjectBottomSheetPreviewRemoveObjectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slot 0 is the root consRoot, and slots 1 to 6 are the ids
        // mapped below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrino.removeobject.R.id.textView15, 1);
        sViewsWithIds.put(com.elrino.removeobject.R.id.imgResult, 2);
        sViewsWithIds.put(com.elrino.removeobject.R.id.ctlDownloadStandard, 3);
        sViewsWithIds.put(com.elrino.removeobject.R.id.txtTitleStandard, 4);
        sViewsWithIds.put(com.elrino.removeobject.R.id.imgIconStandard, 5);
        sViewsWithIds.put(com.elrino.removeobject.R.id.imgClose, 6);
    }

    public VslRemoveObjectBottomSheetPreviewRemoveObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VslRemoveObjectBottomSheetPreviewRemoveObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero locally observed fields, so onFieldChange returns false for every input.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.elrino.removeobject.internal.ui.widgets.RoundedCornerImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root is also the public consRoot field, so its mapping tag is cleared through that
        // field before setRootTag stores this binding on root.
        this.consRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for a full refresh. It stays set until
                // executeBindings resets the field to 0.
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
            // Nothing is stored, and true is returned for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
