/*
 * Builds the concrete binding for the expanded photo preview ratio layout. The public constructor
 * walks the root's view tree into eight slots; the private one casts each slot to its view type
 * and passes it to the base class, then tags the root and marks everything dirty. Because the
 * layout declares no variables and observes no fields, setVariable, onFieldChange and
 * executeBindings only report or clear the dirty state.
 */
package com.elrino.beauty_full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VslExpandLayoutPhotoExpandedPreviewRatioBindingImpl extends VslExpandLayoutPhotoExpandedPreviewRatioBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 come from view ids; slot 0 is always the root itself, which is why llRoot
        // reads bindings[0].
        sViewsWithIds.put(2131363324, 1);
        sViewsWithIds.put(2131363097, 2);
        sViewsWithIds.put(2131362075, 3);
        sViewsWithIds.put(2131363392, 4);
        sViewsWithIds.put(2131363382, 5);
        sViewsWithIds.put(2131362355, 6);
        sViewsWithIds.put(2131363332, 7);
    }

    public VslExpandLayoutPhotoExpandedPreviewRatioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VslExpandLayoutPhotoExpandedPreviewRatioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        // llRoot is slot 0, the root, so its marker tag is cleared through the base field instead
        // of a separate root field.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings is true straight after
        // construction.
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
            // Non-zero from invalidateAll until the next executeBindings clears it.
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
        // The local field count passed to super is 0, so no observable is registered and no field
        // change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to apply; clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
