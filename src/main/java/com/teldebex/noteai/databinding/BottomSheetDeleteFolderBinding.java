/*
 * Binds the bottom_sheet_delete_folder layout, a LinearLayout with a title, a subtitle, a cancel
 * text and two option rows. One row is for deleting everything and the other for moving items to
 * unfiled. Both inflate methods end in bind, which checks the five children in order and returns a
 * binding only if all are present.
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

public final class BottomSheetDeleteFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel is a TextView here but a ConstraintLayout in audio_summary. Each binding searches
   * only under its own root, so the shared ID name does not conflict.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * Both option rows are LinearLayout containers rather than buttons.
   */
  @NonNull
  public final LinearLayout btnDeleteAll;

  @NonNull
  public final LinearLayout btnMoveToUnfiled;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetDeleteFolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout btnDeleteAll,
      @NonNull LinearLayout btnMoveToUnfiled, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteAll = btnDeleteAll;
    this.btnMoveToUnfiled = btnMoveToUnfiled;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeleteFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeleteFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. Any attaching is done below, and that
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_delete_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeleteFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the failing ID is known after a break.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeleteAll;
      LinearLayout btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.btnMoveToUnfiled;
      LinearLayout btnMoveToUnfiled = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveToUnfiled == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found if this line runs. The root must also be a LinearLayout for
      // the cast to succeed.
      return new BottomSheetDeleteFolderBinding((LinearLayout) rootView, btnCancel, btnDeleteAll,
          btnMoveToUnfiled, tvSubtitle, tvTitle);
    }
    // Example: if btnMoveToUnfiled is missing, id is R.id.btnMoveToUnfiled. The exception names it
    // even if tvSubtitle or tvTitle is also absent, because later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
