/*
 * Turns an inflated saving-image dialog layout into a binding object whose root is a FrameLayout
 * holding a Lottie animation view and a text view; it binds no data. The public constructor maps
 * the view tree into three slots, hands slots 1 and 2 to the base class, keeps slot 0 as the root
 * and marks the binding dirty; executeBindings then only clears that flag.
 */
package com.elrino.beauty_full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VslExpandLayoutDialogSavingImageBindingImpl extends VslExpandLayoutDialogSavingImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the two views found by id take slots 1 and 2, which the
        // constructor below casts.
        sViewsWithIds.put(2131362710, 1);
        sViewsWithIds.put(2131363305, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public VslExpandLayoutDialogSavingImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VslExpandLayoutDialogSavingImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings, leaving the view's tag free
        // after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings reports true.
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
        // Any variable id is reported as set, though no value is stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
