/*
 * Exposes the prompt layout's views to callers. inflate builds the layout with no parent, and the
 * private constructor looks each view up once by id and keeps it in a final field.
 */
package com.elrino.expand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elrino.expand.R;

/** Binding of the prompt bottom sheet: text field, length counter, clear and close icons. */
public final class VslExpandDialogPromptBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final EditText edtContent;
  @NonNull public final ImageView imgClose;
  @NonNull public final ImageView imgDeletePrompt;
  @NonNull public final TextView txtPromptLength;

  private VslExpandDialogPromptBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Lookups run once at construction; the fields are not refreshed later.
    this.edtContent = rootView.findViewById(R.id.edtContent);
    this.imgClose = rootView.findViewById(R.id.imgClose);
    this.imgDeletePrompt = rootView.findViewById(R.id.imgDeletePrompt);
    this.txtPromptLength = rootView.findViewById(R.id.txtPromptLength);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Hand this view to whatever hosts the sheet, such as setContentView.
    return rootView;
  }

  @NonNull
  public static VslExpandDialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied until the caller attaches the
    // view.
    return new VslExpandDialogPromptBinding(inflater.inflate(R.layout.vsl_expand_dialog_prompt, null, false));
  }
}
