/*
 * Binds the enhance image preview layout to typed view fields without any data variables. The
 * public constructor has mapBindings walk the root into a nine-slot array keyed by sViewsWithIds.
 * The private constructor then casts slots 1 to 8 into the superclass fields in the order the
 * superclass expects, clears the root's tag and registers the root. With nothing observable to
 * track, the remaining binding hooks return false or do nothing, and invalidateAll only asks for a
 * rebind.
 */
package com.elrino.enhance.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.enhance.R;

/** Variable-free binding; slot 0 is the root, the views with ids fill slots 1 to 8. */
public class VslEnhanceActivityEnhanceImagePreviewBindingImpl extends VslEnhanceActivityEnhanceImagePreviewBinding {
    /**
     * Slot numbers here must match the cast order in the private constructor; a mismatch puts a
     * view in the wrong field or fails its cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cropView, 1);
        sViewsWithIds.put(R.id.cropViewOrigin, 2);
        sViewsWithIds.put(R.id.imgApprove, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.imgCompare, 5);
        sViewsWithIds.put(R.id.imgReport, 6);
        sViewsWithIds.put(R.id.tvGenerateFailed, 7);
        sViewsWithIds.put(R.id.viewBackground, 8);
    }

    public VslEnhanceActivityEnhanceImagePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root in slot 0 plus eight ids; for example cropView goes to slot 1
        // and becomes the first image view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private VslEnhanceActivityEnhanceImagePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no observable field is bound; slots 7 and 8 are cast to
        // TextView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root so the runtime can find it from the view later.
        setRootTag(root);
        // The requested rebind ends in executeBindings, which is empty here.
        invalidateAll();
    }

    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
