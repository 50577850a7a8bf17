/*
 * Concrete binding for the edit-clothes layout. Its public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a 19-slot array, using the static
 * id-to-slot table, and then hands the slots to the parent constructor as typed views. Slot 0 is
 * the root ConstraintLayout, slot 1 the banner frame, and slot 2 an included view wrapped in its
 * own banner-control binding. The layout declares no variables or observed fields, so the
 * dirty-flag methods only track whether a rebind is pending, and executeBindings just clears the
 * flag.
 */
package com.elrino.beauty_full.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.beauty_full.R;

public class VslBeautyActivityEditClothesBindingImpl extends VslBeautyActivityEditClothesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 3 through 18; slots 0, 1 and 2 have no entry because mapBindings
        // finds those views by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.img_next, 4);
        sViewsWithIds.put(R.id.v_background, 5);
        sViewsWithIds.put(R.id.img_preview, 6);
        sViewsWithIds.put(R.id.img_origin, 7);
        sViewsWithIds.put(R.id.img_report, 8);
        sViewsWithIds.put(R.id.img_compare, 9);
        sViewsWithIds.put(R.id.txt_title_loading, 10);
        sViewsWithIds.put(R.id.txt_title_failed, 11);
        sViewsWithIds.put(R.id.v_tools, 12);
        sViewsWithIds.put(R.id.rv_tools_title, 13);
        sViewsWithIds.put(R.id.img_none, 14);
        sViewsWithIds.put(R.id.txt_title_none, 15);
        sViewsWithIds.put(R.id.rv_style_tools, 16);
        sViewsWithIds.put(R.id.v_loading, 17);
        sViewsWithIds.put(R.id.ltv_loading, 18);
    }

    /**
     * Starts all-ones, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Null when slot 2 came back empty; the constructor checks this before binding.
     */
    @Nullable
    private final VslBeautyLayoutBannerControlBinding mboundView1;

    public VslBeautyActivityEditClothesBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 19 is the slot count: highest index 18 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private VslBeautyActivityEditClothesBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Zero local fields means nothing is observed. The arguments follow the parent's parameter
        // order, not slot order: imgCompare is slot 9 but the third view argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tag that mapBindings used to find this view; the root's tag is
        // cleared next and then replaced by setRootTag.
        this.flBannerAds.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is optional here: when it is null, mboundView1 stays null instead of bind
        // failing.
        Object bindedView = bindings[2];
        this.mboundView1 = (bindedView != null) ? VslBeautyLayoutBannerControlBinding.bind((android.view.View)bindedView) : null;
        setRootTag(root);
        // Sets bit 0 and schedules the first rebind, which has no expressions to run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this object's lock, matching hasPendingBindings
        // and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is pending; once executeBindings resets the flag to
            // 0, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
