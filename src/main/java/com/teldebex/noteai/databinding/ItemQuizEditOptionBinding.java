/*
 * Gives typed access to an editable quiz option item: a Material card root with a delete image, a
 * text field and a select image. inflate builds item_quiz_edit_option and passes it to bind, which
 * looks up three children. bind also reuses the root as cvOption, so rootView and cvOption are the
 * same card.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

public final class ItemQuizEditOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final MaterialCardView cvOption;

  @NonNull
  public final EditText edtOption;

  @NonNull
  public final ImageView ivSelect;

  private ItemQuizEditOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnDelete, @NonNull MaterialCardView cvOption, @NonNull EditText edtOption,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cvOption = cvOption;
    this.edtOption = edtOption;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quiz_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizEditOptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the break after each failed lookup leaves it
    // pointing at the missing child.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root card is also the option card.
      MaterialCardView cvOption = (MaterialCardView) rootView;

      id = R.id.edtOption;
      // Typed as EditText, so the view with this id must be an EditText or a subclass of it.
      EditText edtOption = ViewBindings.findChildViewById(rootView, id);
      if (edtOption == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemQuizEditOptionBinding((MaterialCardView) rootView, btnDelete, cvOption,
          edtOption, ivSelect);
    }
    // For example, with btnDelete and edtOption found and ivSelect absent, id holds ivSelect and
    // the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
