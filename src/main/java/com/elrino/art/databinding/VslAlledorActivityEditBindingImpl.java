/*
 * Builds the concrete binding for the edit layout. It collects the layout's views into an array
 * once, passes them to the abstract parent in constructor order, and keeps the root plus a nested
 * banner binding. sViewsWithIds gives each child with an id its slot in that array. The dirty-flag
 * methods carry out the runtime's rebind cycle for a layout with no variables, so executeBindings
 * only clears the flag.
 */
package com.elrino.art.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.art.R;

public class VslAlledorActivityEditBindingImpl extends VslAlledorActivityEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids 3 to 20 get fixed slots here. Slots 0, 1 and 2 are filled by mapBindings from other
        // views, and the constructor reads them as the root, flBannerAds and the banner
        // sub-layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vTopBar, 3);
        sViewsWithIds.put(R.id.imgHome, 4);
        sViewsWithIds.put(R.id.txtSubmit, 5);
        sViewsWithIds.put(R.id.vBackground, 6);
        sViewsWithIds.put(R.id.imgPreview, 7);
        sViewsWithIds.put(R.id.txtWatermark, 8);
        sViewsWithIds.put(R.id.imgClose, 9);
        sViewsWithIds.put(R.id.txtTitleFailed, 10);
        sViewsWithIds.put(R.id.txtTitleNetworkFailed, 11);
        sViewsWithIds.put(R.id.vTools, 12);
        sViewsWithIds.put(R.id.tabLayout, 13);
        sViewsWithIds.put(R.id.imgNone, 14);
        sViewsWithIds.put(R.id.txtTitleNone, 15);
        sViewsWithIds.put(R.id.vpCollection, 16);
        sViewsWithIds.put(R.id.rvStyleTools, 17);
        sViewsWithIds.put(R.id.vLoading, 18);
        sViewsWithIds.put(R.id.ltvLoading, 19);
        sViewsWithIds.put(R.id.txtTitleLoading, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.elrino.art.databinding.VslAlleDorLayoutBannerControlBinding mboundView1;

    public VslAlledorActivityEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, covering slots 0 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VslAlledorActivityEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, imgClose is slot 9 but comes second; swapping two entries would store a view in
        // the wrong field or fail its cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.elrino.beauty_full.internal.ui.widget.FittingView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (View) bindings[6]
            , (View) bindings[18]
            , (View) bindings[12]
            , (View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            );
        // Clears the tags on flBannerAds and the root ConstraintLayout once they are captured;
        // setRootTag then stores this binding on the root.
        this.flBannerAds.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // When slot 2 is null, mboundView1 stays null. Otherwise bind requires that view to be a
        // RelativeLayout with banner_container and fl_shimemr children, and throws if either is
        // missing.
        this.mboundView1 = bindings[2] != null ? com.elrino.art.databinding.VslAlleDorLayoutBannerControlBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit used, since the layout has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, because the parent gets a field count of 0, so field
        // changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flag makes hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
