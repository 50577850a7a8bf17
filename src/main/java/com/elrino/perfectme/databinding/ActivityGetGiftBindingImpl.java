/*
 * Binds the gift screen layout: the data binding library collects the root and two id-tagged views
 * into an array, and those views are handed to the parent binding as animBg and container. With no
 * variables and no observed fields, a binding pass runs nothing, and rebinding only schedules that
 * empty pass.
 */
package com.elrino.perfectme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.perfectme.R;

/** Binding with no variables: the root (slot 0, tagged layout/activity_get_gift_0) and two views. */
public class ActivityGetGiftBindingImpl extends ActivityGetGiftBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so animBg takes slot
   * 1 and container slot 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.animBg, 1);
    sViewsWithIds.put(R.id.container, 2);
  }

  public ActivityGetGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the array size: the root plus the two views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityGetGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[1], (FrameLayout) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // Runs after slot 0's layout tag was cleared, then links the root view to this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With no variables or observables, nothing can ever be pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
