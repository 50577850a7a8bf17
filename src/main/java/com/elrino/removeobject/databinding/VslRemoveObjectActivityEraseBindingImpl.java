/*
 * Concrete binding for the erase screen. It maps the inflated view tree into a 17-slot array,
 * hands those slots to the parent constructor, and wraps the two included layouts as contained
 * bindings. This layout has no variables of its own, so its dirty-flag long only tracks a pending
 * full refresh or a change in either include. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to both includes, so the includes refresh and follow the
 * lifecycle together with this binding.
 */
package com.elrino.removeobject.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrino.removeobject.BR;

public class VslRemoveObjectActivityEraseBindingImpl extends VslRemoveObjectActivityEraseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 17 slots: slot 0 is the root ConstraintLayout, slots 1 and 2 are the
        // included layouts, and slots 3 to 16 are the id views listed below. The includes are
        // declared as children of slot 0, and each layout name is paired with its slot and layout
        // resource by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"vsl_remove_object_layout_load_failed_segment_obj", "vsl_remove_object_layout_remove_obj_not_detect_obj"},
            new int[] {1, 2},
            new int[] {com.elrino.removeobject.R.layout.vsl_remove_object_layout_load_failed_segment_obj, com.elrino.removeobject.R.layout.vsl_remove_object_layout_remove_obj_not_detect_obj});
        // Maps each view id to its slot. The constructor reads views back by these slot numbers,
        // so changing a number here means changing the matching bindings[...] cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrino.removeobject.R.id.imgBack, 3);
        sViewsWithIds.put(com.elrino.removeobject.R.id.imgNext, 4);
        sViewsWithIds.put(com.elrino.removeobject.R.id.vBody, 5);
        sViewsWithIds.put(com.elrino.removeobject.R.id.flRemoveView, 6);
        sViewsWithIds.put(com.elrino.removeobject.R.id.vRemoveObj, 7);
        sViewsWithIds.put(com.elrino.removeobject.R.id.vReport, 8);
        sViewsWithIds.put(com.elrino.removeobject.R.id.vBeforeAfter, 9);
        sViewsWithIds.put(com.elrino.removeobject.R.id.txtSelectObject, 10);
        sViewsWithIds.put(com.elrino.removeobject.R.id.rvObjDetected, 11);
        sViewsWithIds.put(com.elrino.removeobject.R.id.viewShadow, 12);
        sViewsWithIds.put(com.elrino.removeobject.R.id.btnRemoveObject, 13);
        sViewsWithIds.put(com.elrino.removeobject.R.id.viewDisableRemove, 14);
        sViewsWithIds.put(com.elrino.removeobject.R.id.tvGenerateFailed, 15);
        sViewsWithIds.put(com.elrino.removeobject.R.id.tvGenFailed, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VslRemoveObjectActivityEraseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array before the private constructor runs,
        // because the parent constructor needs every view up front.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VslRemoveObjectActivityEraseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the number of locally observed fields: the two includes that
        // onFieldChange handles as ids 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.elrino.removeobject.databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBinding) bindings[1]
            , (com.elrino.removeobject.databinding.VslRemoveObjectLayoutRemoveObjNotDetectObjBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[5]
            , (com.elrino.removeobject.internal.ui.widgets.EraseView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            );
        // Registers each include as a contained binding, so a rebind requested by either include
        // is scheduled through this binding.
        setContainedBinding(this.layoutDetectObjectFail);
        setContainedBinding(this.layoutRemoveObjectFail);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view. setRootTag then stores this
        // binding on root, so later lookups of root's binding return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2 (0x4), the full-refresh bit; the includes are invalidated
                // separately below. For example, the field starts at all ones and this line makes
                // it 0x4. A later BR._all change in the first include ORs in 0x1 to give 0x5,
                // which stays until executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        layoutDetectObjectFail.invalidateAll();
        layoutRemoveObjectFail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (layoutDetectObjectFail.hasPendingBindings()) {
            return true;
        }
        if (layoutRemoveObjectFail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner to both includes ties any lifecycle-aware observation inside them
        // to this binding's owner.
        layoutDetectObjectFail.setLifecycleOwner(lifecycleOwner);
        layoutRemoveObjectFail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 selects layoutDetectObjectFail and 1 selects layoutRemoveObjectFail. Any other id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDetectObjectFail((com.elrino.removeobject.databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRemoveObjectFail((com.elrino.removeobject.databinding.VslRemoveObjectLayoutRemoveObjNotDetectObjBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDetectObjectFail(com.elrino.removeobject.databinding.VslRemoveObjectLayoutLoadFailedSegmentObjBinding LayoutDetectObjectFail, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 and returns true to ask for a rebind. A
        // change to a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same BR._all rule to the second include, setting flag 1 (0x2).
     */
    private boolean onChangeLayoutRemoveObjectFail(com.elrino.removeobject.databinding.VslRemoveObjectLayoutRemoveObjNotDetectObjBinding LayoutRemoveObjectFail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the includes run. A change that arrives
            // during the pass therefore sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings now, within this same pass.
        executeBindingsOn(layoutDetectObjectFail);
        executeBindingsOn(layoutRemoveObjectFail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDetectObjectFail
        flag 1 (0x2L): layoutRemoveObjectFail
        flag 2 (0x4L): null
    flag mapping end*/
}
