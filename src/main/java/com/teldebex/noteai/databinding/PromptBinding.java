/*
 * Binds the prompt layout, a LinearLayout root holding a content label and a RecyclerView for
 * content items. inflate builds the tree, bind resolves the label first and then the list, and the
 * constructor just stores them.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class PromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lbContent;

  /**
   * Nothing here sets an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView listContent;

  private PromptBinding(@NonNull LinearLayout rootView, @NonNull TextView lbContent,
      @NonNull RecyclerView listContent) {
    this.rootView = rootView;
    this.lbContent = lbContent;
    this.listContent = listContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from that parent
    // without being added to it.
    View root = inflater.inflate(R.layout.prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If lbContent is missing, the list is never searched, and the error names lbContent even when
    // both views are absent.
    missingId: {
      id = R.id.lbContent;
      TextView lbContent = ViewBindings.findChildViewById(rootView, id);
      if (lbContent == null) {
        break missingId;
      }

      id = R.id.listContent;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      return new PromptBinding((LinearLayout) rootView, lbContent, listContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
