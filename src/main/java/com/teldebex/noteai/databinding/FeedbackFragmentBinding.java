/*
 * Exposes the seven views of the feedback_fragment layout: close and send buttons, a title text,
 * EditTexts for content and email, a RecyclerView for photos and an inner container. inflate
 * builds the tree and passes it to bind, which resolves the seven ids in order and returns a fully
 * populated binding or throws on the first absent id. The binding holds references only; reading
 * the fields, setting listeners and giving listPhotos an adapter are left to whoever holds it.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class FeedbackFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSend;

  /**
   * This field and lbEmail are EditText, so they take input; lbTitle shares the prefix but is a
   * plain TextView.
   */
  @NonNull
  public final EditText lbContent;

  @NonNull
  public final EditText lbEmail;

  @NonNull
  public final TextView lbTitle;

  /**
   * bind only finds this RecyclerView; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView listPhotos;

  @NonNull
  public final ConstraintLayout viewContainer;

  private FeedbackFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSend, @NonNull EditText lbContent,
      @NonNull EditText lbEmail, @NonNull TextView lbTitle, @NonNull RecyclerView listPhotos,
      @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.lbContent = lbContent;
    this.lbEmail = lbEmail;
    this.lbTitle = lbTitle;
    this.listPhotos = listPhotos;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the layout's top ConstraintLayout, not viewContainer.
    return rootView;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root; parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.feedback_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.lbContent;
      EditText lbContent = ViewBindings.findChildViewById(rootView, id);
      if (lbContent == null) {
        break missingId;
      }

      id = R.id.lbEmail;
      EditText lbEmail = ViewBindings.findChildViewById(rootView, id);
      if (lbEmail == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.listPhotos;
      // Matched by id and assigned as RecyclerView; a view of another type under this id is not
      // rejected by the null check.
      RecyclerView listPhotos = ViewBindings.findChildViewById(rootView, id);
      if (listPhotos == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Example: if btnClose through lbTitle are found but listPhotos is not, the block breaks
      // with id = R.id.listPhotos, viewContainer is never looked up, and the exception names
      // listPhotos; construction happens only after all seven checks pass.
      return new FeedbackFragmentBinding((ConstraintLayout) rootView, btnClose, btnSend, lbContent,
          lbEmail, lbTitle, listPhotos, viewContainer);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
