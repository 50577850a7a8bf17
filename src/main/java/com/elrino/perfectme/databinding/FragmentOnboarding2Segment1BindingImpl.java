/*
 * Concrete binding for fragment_onboarding_2_segment_1. The constructor maps the inflated tree
 * into a slot array once and hands each slot to the parent's typed fields. Rebind state is kept in
 * a single dirty-flag word. Because no variable or observed field drives any view here,
 * executeBindings only clears that word, and hasPendingBindings reads it to report whether a
 * rebind is still outstanding.
 */
package com.elrino.perfectme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrino.perfectme.R;

public class FragmentOnboarding2Segment1BindingImpl extends FragmentOnboarding2Segment1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child id to its slot in the bindings array; slot 0 is the root and slot 1 does not
     * appear in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_container_native, 2);
        sViewsWithIds.put(R.id.shimmer, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.img_ob, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_title_text, 7);
        sViewsWithIds.put(R.id.tv_description_text, 8);
        sViewsWithIds.put(R.id.btn_next_onboarding, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnboarding2Segment1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once into a 10-slot array, indexes 0 to 9, placing views by
        // the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnboarding2Segment1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included layouts in slots 3 and 2 are wrapped in bindings only when their slot is
        // non-null; otherwise the field receives null.
        super(bindingComponent, root, 0
            , (com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (bindings[3] != null) ? com.elrino.perfectme.databinding.LayoutLoadingNativeLfoAndOnbBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[2] != null) ? com.elrino.perfectme.databinding.LayoutLoadingNativeLfoAndOnbBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root container and on the slot-1 frame before setRootTag stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        this.nativeAdView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind straight away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag used here, under the same lock that executeBindings
                // uses to clear it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Resetting to 0 makes hasPendingBindings return false; nothing else runs, since no
            // expressions are bound.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from the outset; the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
