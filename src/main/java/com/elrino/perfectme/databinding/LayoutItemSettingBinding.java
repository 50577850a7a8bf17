/*
 * View binding for one settings row: inflate builds layout_item_setting, and the constructor finds
 * the icon, title, arrow and language label once, keeping them in fields for the caller to fill.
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

/** One settings row (layout_item_setting): icon, title, arrow and, on the language row, the language name. */
public final class LayoutItemSettingBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final ImageView imvIcon;
    @NonNull public final ImageView imvNext;
    @NonNull public final TextView txtTitle;
    /**
     * Nullable because findViewById returns null when the inflated row holds no txtLanguage view.
     */
    @Nullable public final TextView txtLanguage;

    private LayoutItemSettingBinding(View root) {
        this.root = root;
        imvIcon = root.findViewById(R.id.imvIcon);
        imvNext = root.findViewById(R.id.imvNext);
        txtTitle = root.findViewById(R.id.txtTitle);
        txtLanguage = root.findViewById(R.id.txtLanguage);
    }

    @NonNull @Override public View getRoot() { return root; }

    @NonNull
    public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater.inflate returns parent, so the root and the lookups use
        // parent rather than the row.
        return new LayoutItemSettingBinding(inflater.inflate(R.layout.layout_item_setting, parent, attach));
    }
}
