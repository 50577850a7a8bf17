/*
 * Concrete binding for the vsl-clothes layout. mapBindings collects a single slot, the root
 * LinearLayout. With no id table and no variables, the class keeps only the pending-rebind flag:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.elrino.beauty_full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VslBeautyActivityVslClothesBindingImpl extends VslBeautyActivityVslClothesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VslBeautyActivityVslClothesBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One slot and a null id table: only the tagged root is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VslBeautyActivityVslClothesBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings  ) {
        super(bindingComponent, root, 0
             );
        // Clears the root's binding tag before setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flag to bit 0 and asks for a rebind, which only clears it again.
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
        // Accepts every variable id without storing anything.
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
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Although it is declared last, this initializer runs before the constructor body, so the flag
     * is all-ones until invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
