/*
 * Binds the prompt item layout, with an icon button, title and description labels, and a content
 * LinearLayout below a ConstraintLayout root. Both inflate overloads end in bind, which finds each
 * child by ID, and the private constructor only assigns the fields, so bind is the single place
 * where an instance is made.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class PromptItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton icon;

  @NonNull
  public final TextView lbDesc;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final LinearLayout viewContent;

  private PromptItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton icon,
      @NonNull TextView lbDesc, @NonNull TextView lbTitle, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.icon = icon;
    this.lbDesc = lbDesc;
    this.lbTitle = lbTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets an unattached root and adds getRoot to a container if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only decides the root's layout params; adding to it depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.prompt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run icon, lbDesc, lbTitle, viewContent; the first null ends the block, so with only
    // viewContent missing all three earlier searches still run before the exception.
    missingId: {
      id = R.id.icon;
      ImageButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lbDesc;
      TextView lbDesc = ViewBindings.findChildViewById(rootView, id);
      if (lbDesc == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new PromptItemBinding((ConstraintLayout) rootView, icon, lbDesc, lbTitle,
          viewContent);
    }
    // The ID left from the failed step maps to its resource name for the message; a missing
    // lbTitle, say, yields a message ending in lbTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
