/*
 * Click handler that flips the stored shape's visibility, redraws its row and reports the new
 * state, unless it was built with item set to true.
 */
package app.removeobject.handlers;

import android.view.View;

import app.shape.BaseShape;
import app.shape.ObjectSelectionItem;

public final class ItemToggleClickListener implements View.OnClickListener {
    public final boolean item;
    public final BeautyEditViewModel owner;
    public final ObjectSelectionItem position;
    public final int selected;

    public ItemToggleClickListener(boolean z, BeautyEditViewModel beautyEditViewModel, ObjectSelectionItem objectSelectionItem, int i) {
        this.item = z;
        this.owner = beautyEditViewModel;
        this.position = objectSelectionItem;
        this.selected = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.item) {
            return;
        }
        BeautyEditViewModel beautyEditViewModel = this.owner;
        BaseShape baseShape = this.position;
        // XOR with true toggles the flag, so false becomes true and true becomes false.
        baseShape.visible ^= true;
        // The row is refreshed before the callback receives the shape and its new visibility.
        beautyEditViewModel.notifyItemChanged(this.selected);
        beautyEditViewModel.selectionCallback.invoke(baseShape, baseShape.visible);
    }
}
