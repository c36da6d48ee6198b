/*
 * Supplies typed access to the five required views of dialog_edit_audio_item, two of them EditText
 * fields. Inflation goes through inflate into bind, which checks each id in turn. bind either
 * constructs the binding or throws with the resource name of the first missing view. Callers that
 * already hold an inflated view can call bind directly.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DialogEditAudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a ConstraintLayout, not a Button subclass; the layout must declare that type for
   * R.id.btnCancel, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final ConstraintLayout btnEnter;

  @NonNull
  public final EditText editSubtitle;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final TextView lbTitle;

  private DialogEditAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCancel, @NonNull ConstraintLayout btnEnter,
      @NonNull EditText editSubtitle, @NonNull EditText editTitle, @NonNull TextView lbTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.editSubtitle = editSubtitle;
    this.editTitle = editTitle;
    this.lbTitle = lbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes resolve against it, while attachToRoot
    // false keeps the returned view the root itself.
    View root = inflater.inflate(R.layout.dialog_edit_audio_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because the add happens here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAudioItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after this block, leaving id at the failing view's id;
    // the five views are checked in declaration order.
    missingId: {
      id = R.id.btnCancel;
      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      ConstraintLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.editSubtitle;
      EditText editSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (editSubtitle == null) {
        break missingId;
      }

      id = R.id.editTitle;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      return new DialogEditAudioItemBinding((ConstraintLayout) rootView, btnCancel, btnEnter,
          editSubtitle, editTitle, lbTitle);
    }
    // Example: with editTitle missing but btnCancel, btnEnter and editSubtitle present, the walk
    // stops at the fourth lookup and the message names editTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
