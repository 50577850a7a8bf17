/*
 * Binds the expand preview layout to typed view fields without any data variables. The public
 * constructor has mapBindings walk the root into a ten-slot array keyed by sViewsWithIds. The
 * private constructor casts slots 1 to 9 into the superclass fields in its parameter order, wraps
 * the included panel in its own binding, clears the root's tag and registers the root. With
 * nothing observable, the remaining hooks return false or do nothing.
 */
package com.elrino.expand.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrino.expand.R;

/** Variable-free binding; slot 0 is the root, the views with ids fill slots 1 to 9. */
public class VslExpandActivityPhotoExpandPreviewBindingImpl extends VslExpandActivityPhotoExpandPreviewBinding {
    /**
     * Slot numbers must match the cast order below; a mismatch puts a view in the wrong field or
     * fails its cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgApprove, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.imvImageOrigin, 3);
        sViewsWithIds.put(R.id.imvImagePreview, 4);
        sViewsWithIds.put(R.id.tvGenerateFailed, 5);
        sViewsWithIds.put(R.id.vBeforeAfter, 6);
        sViewsWithIds.put(R.id.vExpandPreview, 7);
        sViewsWithIds.put(R.id.vPrompt, 8);
        sViewsWithIds.put(R.id.vReport, 9);
    }

    public VslExpandActivityPhotoExpandPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root in slot 0 plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private VslExpandActivityPhotoExpandPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is cast to the ExpandView widget, and slot 8 is wrapped with bind because it
        // holds the included panel's root view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.elrino.expand.internal.ui.widgets.ExpandView) bindings[7]
            , VslExpandLayoutPhotoExpandedPreviewRatioBinding.bind((View) bindings[8])
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root so the runtime can find it from the view later.
        setRootTag(root);
        // The requested rebind ends in executeBindings, which is empty here.
        invalidateAll();
    }

    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * No variables exist, so every id is reported as not handled.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
