/*
 * Concrete binding for the result dialog. mapBindings fills a 10-slot array in one pass over the
 * root, and the private constructor casts those slots into the parent's public fields. The root
 * CardView is kept in a private field because the parent has no field for it. The layout has no
 * variables, includes or observed fields, so the single dirty flag only marks a pending refresh
 * and executeBindings just clears it.
 */
package com.elrino.removeobject.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VslRemoveObjectDialogActionInResultBindingImpl extends VslRemoveObjectDialogActionInResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slot 0 is the root CardView, and slots 1 to 9 are the
        // views mapped by id below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrino.removeobject.R.id.btnClose, 1);
        sViewsWithIds.put(com.elrino.removeobject.R.id.clContent, 2);
        sViewsWithIds.put(com.elrino.removeobject.R.id.tvTitle, 3);
        sViewsWithIds.put(com.elrino.removeobject.R.id.tvContent, 4);
        sViewsWithIds.put(com.elrino.removeobject.R.id.tvNegative, 5);
        sViewsWithIds.put(com.elrino.removeobject.R.id.btnPositive, 6);
        sViewsWithIds.put(com.elrino.removeobject.R.id.imgAdsReward, 7);
        sViewsWithIds.put(com.elrino.removeobject.R.id.tvPositive, 8);
        sViewsWithIds.put(com.elrino.removeobject.R.id.flNativeAds, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public VslRemoveObjectDialogActionInResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus nine id views. It must grow with any id added to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VslRemoveObjectDialogActionInResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The root must be a CardView, or this cast throws at construction. Its mapping tag is
        // then cleared, and setRootTag stores this binding on root.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full refresh. requestRebind schedules
                // executeBindings, which resets it to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every input, so no observed change triggers a rebind.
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
