/*
 * Looks up the item layout's thumbnail and title views once, in the constructor, so each inflated
 * item does a single lookup. inflate is the only way to get an instance: it inflates the layout,
 * attaches it to parent when asked, and wraps the root.
 */
package com.elrino.art.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elrino.art.R;

/** Views of vsl_alledor_item_styles_alledor (in the shape of a generated view binding). */
public final class VslAlledorItemStylesAlledorBinding implements ViewBinding {
  private final View rootView;
  public final ImageView imgThumbTools;
  public final TextView txtTitleTools;

  private VslAlledorItemStylesAlledorBinding(View rootView) {
    this.rootView = rootView;
    // findViewById returns null when the layout lacks the id, so these fields carry no non-null
    // guarantee.
    this.imgThumbTools = rootView.findViewById(R.id.imgThumbTools);
    this.txtTitleTools = rootView.findViewById(R.id.txtTitleTools);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VslAlledorItemStylesAlledorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return new VslAlledorItemStylesAlledorBinding(inflater.inflate(R.layout.vsl_alledor_item_styles_alledor, parent, attachToParent));
  }
}
