/*
 * Binds the create_folder_sheet layout: a NestedScrollView root holding an EditText, a
 * ConstraintLayout, a RecyclerView and several TextViews. Both inflate overloads funnel into one
 * path, which inflates detached, optionally adds the tree to a parent and then calls bind. bind
 * looks up the ten required children one after another and abandons construction at the first
 * missing one, reporting its resource name. Callers read the views through public final fields,
 * which are set once in the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class CreateFolderSheetBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns it without a cast. bind enforces that type when
   * it constructs the holder.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final EditText edtFolderName;

  @NonNull
  public final ConstraintLayout previewCard;

  @NonNull
  public final TextView previewFolderName;

  @NonNull
  public final TextView previewNoteCount;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final TextView titleSheet;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvError;

  private CreateFolderSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnCreate, @NonNull EditText edtFolderName,
      @NonNull ConstraintLayout previewCard, @NonNull TextView previewFolderName,
      @NonNull TextView previewNoteCount, @NonNull RecyclerView rvColors,
      @NonNull TextView titleSheet, @NonNull TextView tvCharCount, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreate = btnCreate;
    this.edtFolderName = edtFolderName;
    this.previewCard = previewCard;
    this.previewFolderName = previewFolderName;
    this.previewNoteCount = previewNoteCount;
    this.rvColors = rvColors;
    this.titleSheet = titleSheet;
    this.tvCharCount = tvCharCount;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFolderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no LayoutParams from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFolderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_folder_sheet, parent, false);
    // Needs a non-null parent when true, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFolderSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // Each step overwrites id before searching, so after a break id names exactly the lookup that
    // returned null. For example, a layout without tvCharCount passes eight lookups and then
    // breaks with id set to R.id.tvCharCount.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.edtFolderName;
      EditText edtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (edtFolderName == null) {
        break missingId;
      }

      id = R.id.previewCard;
      ConstraintLayout previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.previewFolderName;
      TextView previewFolderName = ViewBindings.findChildViewById(rootView, id);
      if (previewFolderName == null) {
        break missingId;
      }

      id = R.id.previewNoteCount;
      TextView previewNoteCount = ViewBindings.findChildViewById(rootView, id);
      if (previewNoteCount == null) {
        break missingId;
      }

      id = R.id.rvColors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.titleSheet;
      TextView titleSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleSheet == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Only reachable once all ten lookups have succeeded. The cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new CreateFolderSheetBinding((NestedScrollView) rootView, btnCancel, btnCreate,
          edtFolderName, previewCard, previewFolderName, previewNoteCount, rvColors, titleSheet,
          tvCharCount, tvError);
    }
    // Shared exit for every break. The resource name makes the message readable instead of a bare
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
