/*
 * View binding for one language row: inflate builds the row from item_language, and the private
 * constructor finds the flag, name and selection mark in it once, keeping them as fields for the
 * caller to fill.
 */
package com.elrino.perfectme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elrino.perfectme.R;

/** One language row (item_language): flag, name and the selection mark. */
public final class ItemLanguageBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final ImageView flagLanguageItem;
    @NonNull public final TextView titleLanguageItem;
    @NonNull public final ImageView checkboxLanguageItem;

    private ItemLanguageBinding(View root) {
        this.root = root;
        flagLanguageItem = root.findViewById(R.id.flagLanguageItem);
        titleLanguageItem = root.findViewById(R.id.titleLanguageItem);
        checkboxLanguageItem = root.findViewById(R.id.checkboxLanguageItem);
    }

    @NonNull @Override public View getRoot() { return root; }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater.inflate returns parent instead of the new row, so the
        // root and all three lookups then work on parent.
        return new ItemLanguageBinding(inflater.inflate(R.layout.item_language, parent, attach));
    }
}
