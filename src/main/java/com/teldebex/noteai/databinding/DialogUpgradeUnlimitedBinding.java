/*
 * Gives typed access to the seven views of the dialog_upgrade_unlimited layout: a close button, a
 * continue button, a diamond image, title and subtitle texts, and two nested ConstraintLayouts.
 * inflate creates the tree and passes it to bind. bind checks the seven ids in order and throws
 * with the name of the first one it cannot find, so a returned binding has every field set. The
 * fields are final and public, and whatever shows the dialog reads them directly.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DialogUpgradeUnlimitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * An inner ConstraintLayout found by id, distinct from rootView, which is the layout's top view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The field name is the camelCase form of the image_diamond id, so a text search for the id in
   * layout XML will not match this name.
   */
  @NonNull
  public final ImageView imageDiamond;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout viewHeader;

  private DialogUpgradeUnlimitedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnContinue,
      @NonNull ConstraintLayout container, @NonNull ImageView imageDiamond,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.container = container;
    this.imageDiamond = imageDiamond;
    this.subtitle = subtitle;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout rather than View, so callers can use ConstraintLayout methods on
    // the root without a cast.
    return rootView;
  }

  @NonNull
  public static DialogUpgradeUnlimitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeUnlimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when asked for, happens on the next
    // lines, so bind receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_upgrade_unlimited, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeUnlimitedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The only snake_case id in this layout; both the local and the field use imageDiamond.
      id = R.id.image_diamond;
      ImageView imageDiamond = ViewBindings.findChildViewById(rootView, id);
      if (imageDiamond == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Even with all seven children found, a root of another type makes this cast throw
      // ClassCastException, so no binding is returned.
      return new DialogUpgradeUnlimitedBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          container, imageDiamond, subtitle, title, viewHeader);
    }
    // id holds the last id tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
