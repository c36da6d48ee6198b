/*
 * Wraps the views of R.layout.ai_optimized. inflate builds the tree, and bind checks for btnAllow,
 * btnDeny and viewAIOptimized in that order before constructing the binding. The lookups share one
 * id variable, so when any view is missing, the code after the labelled block can name it in the
 * NullPointerException. A binding is never built from a partial tree.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Binding for R.layout.ai_optimized, the "AI optimized" offer included as viewOptimized: the panel
 * viewAIOptimized with its allow and deny buttons.
 */
public final class AiOptimizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAllow;

  @NonNull
  public final AppCompatButton btnDeny;

  @NonNull
  public final LinearLayout viewAIOptimized;

  private AiOptimizedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAllow,
      @NonNull AppCompatButton btnDeny, @NonNull LinearLayout viewAIOptimized) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnDeny = btnDeny;
    this.viewAIOptimized = viewAIOptimized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiOptimizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root inflated without a parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiOptimizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attaching, if asked for, is
    // done separately so the same root is always handed to bind.
    View root = inflater.inflate(R.layout.ai_optimized, parent, false);
    // When this is true, parent must be non-null; the root is added after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiOptimizedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAllow;
      AppCompatButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnDeny;
      AppCompatButton btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      // Checked last, so with both buttons present a missing panel is the id reported.
      id = R.id.viewAIOptimized;
      LinearLayout viewAIOptimized = ViewBindings.findChildViewById(rootView, id);
      if (viewAIOptimized == null) {
        break missingId;
      }

      // All three views are non-null here, which matches the @NonNull fields.
      return new AiOptimizedBinding((ConstraintLayout) rootView, btnAllow, btnDeny,
          viewAIOptimized);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
