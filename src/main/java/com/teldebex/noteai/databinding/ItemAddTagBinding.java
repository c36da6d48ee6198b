/*
 * Binds the item_add_tag layout, exposing its single text view tvAddTag next to the LinearLayout
 * root. Inflating creates the layout and calls bind, which requires tvAddTag to be present and
 * throws otherwise.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ItemAddTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddTag;

  private ItemAddTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddTag) {
    this.rootView = rootView;
    this.tvAddTag = tvAddTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. addView runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so leaving the block early can only mean tvAddTag was absent, and
    // the exception always reports that id.
    missingId: {
      id = R.id.tvAddTag;
      TextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemAddTagBinding((LinearLayout) rootView, tvAddTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
