/*
 * Binds the pop_up_targetview_ai layout under a RelativeLayout root: a dismiss text, an arrow
 * image and a container. inflate builds the tree and passes the root to bind. bind resolves the
 * three children in order and either returns a complete binding or throws, naming the missing id.
 * The fields are final and set once, so a binding keeps pointing at the same views for its whole
 * life.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class PopUpTargetviewAiBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout; bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dismissTarget;

  /**
   * The field is the camel-case form of the ic_arrow_targetView id; error messages report the id
   * form, not the field name.
   */
  @NonNull
  public final ImageView icArrowTargetView;

  @NonNull
  public final LinearLayout viewContainer;

  private PopUpTargetviewAiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dismissTarget, @NonNull ImageView icArrowTargetView,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.dismissTarget = dismissTarget;
    this.icArrowTargetView = icArrowTargetView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpTargetviewAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpTargetviewAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pop_up_targetview_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpTargetviewAiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dismissTarget;
      TextView dismissTarget = ViewBindings.findChildViewById(rootView, id);
      if (dismissTarget == null) {
        break missingId;
      }

      // The id keeps its underscores while the local variable does not; if this lookup fails, the
      // message names ic_arrow_targetView.
      id = R.id.ic_arrow_targetView;
      ImageView icArrowTargetView = ViewBindings.findChildViewById(rootView, id);
      if (icArrowTargetView == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new PopUpTargetviewAiBinding((RelativeLayout) rootView, dismissTarget,
          icArrowTargetView, viewContainer);
    }
    // id is the first child that was not found. For example, with only viewContainer absent, the
    // message names viewContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
