/*
 * Connects the gift screen's inflated views to the parent binding and tracks one dirty flag for
 * pending rebinds. The constructor builds a six-slot array with mapBindings, casts slots 1 to 5
 * into the public fields and keeps slot 0 as the private root. It then clears that root's tag,
 * registers the binding on the root and invalidates. No variables or observed fields exist, so
 * executeBindings only clears the flag.
 */
package com.elrino.perfectme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.perfectme.R;

public class FragmentGetGiftBindingImpl extends FragmentGetGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every key is an R.id constant, and each maps to one slot from 1 to 5 of the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgGift, 1);
        sViewsWithIds.put(R.id.tvUnlocked, 2);
        sViewsWithIds.put(R.id.btnOpenBox, 3);
        sViewsWithIds.put(R.id.icAds, 4);
        sViewsWithIds.put(R.id.tvOpen, 5);
    }
    /**
     * The root ConstraintLayout from slot 0 is kept privately and is not exposed as a public
     * field.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Begins as -1 so the binding counts as dirty from the start; invalidateAll then sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentGetGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 6 is the five id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGetGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slots by id, not by position: btnOpenBox is slot 3, icAds slot 4, imgGift
        // slot 1, tvOpen slot 5 and tvUnlocked slot 2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (LottieAnimationView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, which is no longer needed after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind on the same view returns it.
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id although nothing is kept.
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
            // Resetting to 0 is the only work here, so hasPendingBindings is false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
