/*
 * Binds the pop_up_request_notification layout, whose save control is an included layout with a
 * binding of its own. inflate creates the tree and hands the root to bind. bind finds the icon and
 * the two labels, then locates the included view and wraps it with ViewPopUpBtnSaveBinding.bind.
 * Callers therefore reach the save control's inner views through viewBtnSave rather than directly.
 * A missing direct child stops construction with an exception naming its id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class PopUpRequestNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton icon;

  @NonNull
  public final TextView lbDesc;

  @NonNull
  public final TextView lbTitle;

  /**
   * A nested binding rather than a View; its root is the view found under the viewBtnSave id, and
   * its children are reached through it.
   */
  @NonNull
  public final ViewPopUpBtnSaveBinding viewBtnSave;

  private PopUpRequestNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton icon, @NonNull TextView lbDesc, @NonNull TextView lbTitle,
      @NonNull ViewPopUpBtnSaveBinding viewBtnSave) {
    this.rootView = rootView;
    this.icon = icon;
    this.lbDesc = lbDesc;
    this.lbTitle = lbTitle;
    this.viewBtnSave = viewBtnSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpRequestNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpRequestNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pop_up_request_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpRequestNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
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

      id = R.id.viewBtnSave;
      // Fetched as a plain View, since only the included layout's root is needed here; its
      // contents are resolved in the next step.
      View viewBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnSave == null) {
        break missingId;
      }
      // Runs only after the other three children were found, so any requirement that
      // ViewPopUpBtnSaveBinding.bind places on the included tree is checked last.
      ViewPopUpBtnSaveBinding binding_viewBtnSave = ViewPopUpBtnSaveBinding.bind(viewBtnSave);

      // The cast requires a ConstraintLayout root; otherwise it throws ClassCastException.
      return new PopUpRequestNotificationBinding((ConstraintLayout) rootView, icon, lbDesc, lbTitle,
          binding_viewBtnSave);
    }
    // Only the four direct lookups break here; id holds whichever one of them came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
