/*
 * Wraps the dialog_save_audio layout, a Lottie animation view plus several text views and a
 * LinearLayout, as typed final fields. Both inflate overloads end in bind, which resolves seven
 * views beneath the root in a fixed order. It builds the binding only when all seven are present
 * and otherwise throws a NullPointerException naming the first missing resource.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class DialogSaveAudioBinding implements ViewBinding {
  /**
   * The same object handed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPlay;

  @NonNull
  public final TextView subtitleUpload;

  @NonNull
  public final TextView titlePercent;

  @NonNull
  public final TextView titleProgress;

  @NonNull
  public final TextView titleTimeLeftUpload;

  @NonNull
  public final TextView titleUpload;

  @NonNull
  public final LinearLayout viewUploadTrans;

  /**
   * Only bind calls this; several TextView parameters sit next to each other, so reordering them
   * would compile yet attach text views to the wrong fields.
   */
  private DialogSaveAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPlay, @NonNull TextView subtitleUpload,
      @NonNull TextView titlePercent, @NonNull TextView titleProgress,
      @NonNull TextView titleTimeLeftUpload, @NonNull TextView titleUpload,
      @NonNull LinearLayout viewUploadTrans) {
    this.rootView = rootView;
    this.animationPlay = animationPlay;
    this.subtitleUpload = subtitleUpload;
    this.titlePercent = titlePercent;
    this.titleProgress = titleProgress;
    this.titleTimeLeftUpload = titleTimeLeftUpload;
    this.titleUpload = titleUpload;
    this.viewUploadTrans = viewUploadTrans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root;
    // attaching in the inflater would return parent, and bind would receive parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_save_audio, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveAudioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order, so with animationPlay and titleUpload both absent the message
      // names only animationPlay.
      id = R.id.animationPlay;
      LottieAnimationView animationPlay = ViewBindings.findChildViewById(rootView, id);
      if (animationPlay == null) {
        break missingId;
      }

      id = R.id.subtitleUpload;
      TextView subtitleUpload = ViewBindings.findChildViewById(rootView, id);
      if (subtitleUpload == null) {
        break missingId;
      }

      id = R.id.titlePercent;
      TextView titlePercent = ViewBindings.findChildViewById(rootView, id);
      if (titlePercent == null) {
        break missingId;
      }

      id = R.id.titleProgress;
      TextView titleProgress = ViewBindings.findChildViewById(rootView, id);
      if (titleProgress == null) {
        break missingId;
      }

      id = R.id.titleTimeLeftUpload;
      TextView titleTimeLeftUpload = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeLeftUpload == null) {
        break missingId;
      }

      id = R.id.titleUpload;
      TextView titleUpload = ViewBindings.findChildViewById(rootView, id);
      if (titleUpload == null) {
        break missingId;
      }

      id = R.id.viewUploadTrans;
      LinearLayout viewUploadTrans = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadTrans == null) {
        break missingId;
      }

      // Reached only after all seven views are found; a root that is not a ConstraintLayout still
      // throws ClassCastException here.
      return new DialogSaveAudioBinding((ConstraintLayout) rootView, animationPlay, subtitleUpload,
          titlePercent, titleProgress, titleTimeLeftUpload, titleUpload, viewUploadTrans);
    }
    // Because every failure exits by break, id still holds the failing lookup's id, resolved for
    // example to com.teldebex.noteai:id/viewUploadTrans.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
