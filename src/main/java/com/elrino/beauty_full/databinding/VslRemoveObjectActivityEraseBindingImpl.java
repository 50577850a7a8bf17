/*
 * Concrete binding for the remove-object erase layout that also drives a nested binding for an
 * included layout. mapBindings fills eighteen slots: slot 0 is the root, slot 3 receives the
 * included layout's binding, slots 4 to 17 come from the id table, and slots 1 and 2 hold views
 * that have no id entry. The included binding is registered both as a child and as local field 0.
 * Its invalidation, pending state, lifecycle owner and rebinds follow this binding's, and a
 * whole-object change reported by it sets dirty bit 0x1.
 */
package com.elrino.beauty_full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.beauty_full.BR;

public class VslRemoveObjectActivityEraseBindingImpl extends VslRemoveObjectActivityEraseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 means the include sits directly under the root; its binding goes into slot 3 and
        // is built from the named layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"vsl_remove_object_layout_load_failed_segment_obj"},
            new int[] {3},
            new int[] {com.elrino.beauty_full.R.layout.vsl_remove_object_layout_load_failed_segment_obj});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 4 to 17, which the private constructor then casts to the parent's
        // field types in the parent's parameter order.
        sViewsWithIds.put(2131362361, 4);
        sViewsWithIds.put(2131362381, 5);
        sViewsWithIds.put(2131363362, 6);
        sViewsWithIds.put(2131362282, 7);
        sViewsWithIds.put(2131363371, 8);
        sViewsWithIds.put(2131363329, 9);
        sViewsWithIds.put(2131363095, 10);
        sViewsWithIds.put(2131363392, 11);
        sViewsWithIds.put(2131362031, 12);
        sViewsWithIds.put(2131363385, 13);
        sViewsWithIds.put(2131362299, 14);
        sViewsWithIds.put(2131363266, 15);
        sViewsWithIds.put(2131363265, 16);
        sViewsWithIds.put(2131362694, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.elrino.beauty_full.databinding.VslBeautyLayoutBannerControlBinding mboundView1;

    public VslRemoveObjectActivityEraseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VslRemoveObjectActivityEraseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the included binding, which onFieldChange
        // handles as id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.elrino.beauty_full.databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[6]
            , (com.elrino.beauty_full.common.removeobject.internal.ui.widgets.EraseView) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            );
        // Slot 1 has no id entry; its view tag is cleared once the view is captured.
        this.flBannerAds.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutDetectObjectFail);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 may be empty, in which case mboundView1 stays null instead of failing in bind.
        this.mboundView1 = (bindings[2] != null) ? com.elrino.beauty_full.databinding.VslBeautyLayoutBannerControlBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks invalidate-all; the included binding is invalidated separately on
                // the next line.
                mDirtyFlags = 0x2L;
        }
        layoutDetectObjectFail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with none of its own flags set, a pending rebind in the included layout counts as
        // pending here.
        if (layoutDetectObjectFail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData with the same owner.
        layoutDetectObjectFail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDetectObjectFail((com.elrino.beauty_full.databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDetectObjectFail(com.elrino.beauty_full.databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBinding LayoutDetectObjectFail, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; returning true lets the library
        // schedule a rebind, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding runs its own pending bindings.
        executeBindingsOn(layoutDetectObjectFail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDetectObjectFail
        flag 1 (0x2L): null
    flag mapping end*/
}
