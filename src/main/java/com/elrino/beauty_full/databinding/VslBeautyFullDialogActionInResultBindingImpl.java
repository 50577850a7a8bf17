/*
 * Concrete binding for the result dialog layout. mapBindings fills an 11-slot array: the root
 * CardView goes in slot 0 via its tag, and the ten child views go in slots 1 through 10 via the
 * static id table. The private constructor then casts the slots into the parent's fields. No
 * variables or observed fields exist, so binding work reduces to a dirty flag that invalidateAll
 * sets, hasPendingBindings reports and executeBindings clears.
 */
package com.elrino.beauty_full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.beauty_full.R;

public class VslBeautyFullDialogActionInResultBindingImpl extends VslBeautyFullDialogActionInResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the parent's parameter order: btnPositive is slot 6 yet the
        // second view argument.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.clContent, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvNegative, 5);
        sViewsWithIds.put(R.id.btnPositive, 6);
        sViewsWithIds.put(R.id.lnPositive, 7);
        sViewsWithIds.put(R.id.imgAdsReward, 8);
        sViewsWithIds.put(R.id.tvPositive, 9);
        sViewsWithIds.put(R.id.flNativeAds, 10);
    }

    /**
     * All-ones until the constructor's invalidateAll sets it to bit 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mboundView0;

    public VslBeautyFullDialogActionInResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 11 covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VslBeautyFullDialogActionInResultBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // The root is a CardView; clearing its tag lets setRootTag then mark it with this binding.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind, so hasPendingBindings stays true until the first
        // executeBindings.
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
            // Nonzero means a rebind has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id while ignoring the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag; nothing else is bound.
            mDirtyFlags = 0;
        }
    }
}
