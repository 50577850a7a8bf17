/*
 * Concrete data binding for the edit screen: it maps nineteen view slots in one pass, hands them
 * to the base class, binds the included banner control layout when present, and, having no
 * variables, rebinds by just clearing its dirty flag.
 */
package com.elrino.beauty_full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.beauty_full.R;

public class VslElnoNexActivityEditBindingImpl extends VslElnoNexActivityEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 18; slots 0 to 2 are filled by mapBindings from the root and
        // tagged views, which is why 19 slots are requested.
        sViewsWithIds.put(R.id.vTopBar, 3);
        sViewsWithIds.put(R.id.imgHome, 4);
        sViewsWithIds.put(R.id.txtSubmit, 5);
        sViewsWithIds.put(R.id.vBackground, 6);
        sViewsWithIds.put(R.id.imgPreview, 7);
        sViewsWithIds.put(R.id.txtTitleLoading, 8);
        sViewsWithIds.put(R.id.txtTitleFailed, 9);
        sViewsWithIds.put(R.id.txtTitleNetworkFailed, 10);
        sViewsWithIds.put(R.id.vTools, 11);
        sViewsWithIds.put(R.id.tabLayout, 12);
        sViewsWithIds.put(R.id.imgNone, 13);
        sViewsWithIds.put(R.id.txtTitleNone, 14);
        sViewsWithIds.put(R.id.vpCollection, 15);
        sViewsWithIds.put(R.id.rvStyleTools, 16);
        sViewsWithIds.put(R.id.vLoading, 17);
        sViewsWithIds.put(R.id.ltvLoading, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @Nullable
    private final com.elrino.art.databinding.VslAlleDorLayoutBannerControlBinding boundView1;

    public VslElnoNexActivityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VslElnoNexActivityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: flBannerAds is
        // slot 1, imgHome slot 4, imgNone slot 13, and so on.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.elrino.beauty_full.internal.ui.widget.FittingView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            );
        // flBannerAds and the root carried tags used while mapping; both are cleared here.
        this.flBannerAds.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        // Slot 2 may be null, in which case boundView1 stays null; otherwise that view is wrapped
        // in its own banner control binding.
        this.boundView1 = (bindings[2] != null) ? com.elrino.art.databinding.VslAlleDorLayoutBannerControlBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root so it can be fetched from the view, then marks
        // everything dirty.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single dirty bit for the whole layout; requestRebind schedules executeBindings,
                // which resets it.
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
        // Any variable id is accepted and reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (count 0), so field changes never trigger a rebind.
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
