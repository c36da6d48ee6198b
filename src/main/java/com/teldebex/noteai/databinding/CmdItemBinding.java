/*
 * Binds the cmd_item layout, a LinearLayout row with two images, a text label, a separator line
 * and an inner LinearLayout. inflate builds the row and hands it to bind, which finds the five
 * children once and passes them to the constructor. The instance keeps only these references, and
 * getRoot returns the outer row.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class CmdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icTranslate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textCmd;

  @NonNull
  public final View viewLine;

  /**
   * A separate LinearLayout below the root, not the root itself. The root is returned only by
   * getRoot.
   */
  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Private, so instances come only from bind, after each view was found.
   */
  private CmdItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icTranslate,
      @NonNull ImageView icon, @NonNull TextView textCmd, @NonNull View viewLine,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.icTranslate = icTranslate;
    this.icon = icon;
    this.textCmd = textCmd;
    this.viewLine = viewLine;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from the parent, but the row is attached only below. When attachToParent
    // is true the parent must be non-null.
    View root = inflater.inflate(R.layout.cmd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmdItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The resource is ic_translate while the field is icTranslate, so a search for the field
      // name will not find this id in the layout.
      id = R.id.ic_translate;
      ImageView icTranslate = ViewBindings.findChildViewById(rootView, id);
      if (icTranslate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textCmd;
      TextView textCmd = ViewBindings.findChildViewById(rootView, id);
      if (textCmd == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so this id must sit on a descendant, not on the
      // outer LinearLayout.
      id = R.id.viewRoot;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another top element type fails this cast.
      return new CmdItemBinding((LinearLayout) rootView, icTranslate, icon, textCmd, viewLine,
          viewRoot);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
