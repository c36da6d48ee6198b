/*
 * Binds the views of the pop_up_over_time_audio layout: two tappable containers, an image and two
 * labels under a ConstraintLayout root. inflate builds the tree and passes the root to bind. bind
 * checks the children in order and either returns a binding with all five references set or
 * throws, naming the missing id. The constructor is reachable only from bind, so no instance ever
 * has a null field.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class PopUpOverTimeAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both actions are ConstraintLayout containers rather than Button widgets, so click listeners
   * are set on the layouts themselves.
   */
  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final ConstraintLayout btnEnter;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final TextView lbSub;

  @NonNull
  public final TextView lbTitle;

  private PopUpOverTimeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCancel, @NonNull ConstraintLayout btnEnter,
      @NonNull ImageView imvPhoto, @NonNull TextView lbSub, @NonNull TextView lbTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.imvPhoto = imvPhoto;
    this.lbSub = lbSub;
    this.lbTitle = lbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpOverTimeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpOverTimeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.pop_up_over_time_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpOverTimeAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Order only affects the error: btnCancel is checked first, so if both containers are
      // missing the exception names btnCancel.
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

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.lbSub;
      TextView lbSub = ViewBindings.findChildViewById(rootView, id);
      if (lbSub == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new PopUpOverTimeAudioBinding((ConstraintLayout) rootView, btnCancel, btnEnter,
          imvPhoto, lbSub, lbTitle);
    }
    // getResourceName turns the failing numeric id back into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
