/*
 * Gives typed access to the view_speech_to_text layout: a ConstraintLayout root holding two
 * AppCompatImageButtons, a LottieAnimationView named btnPlay, the result TextView and a
 * LinearLayout container. inflate builds the hierarchy and passes the root to bind. bind finds the
 * five children in a fixed order, stops at the first absent one and otherwise keeps all six views
 * in final fields for the caller.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class ViewSpeechToTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnKeyboard;

  @NonNull
  public final AppCompatImageButton btnPause;

  @NonNull
  public final LottieAnimationView btnPlay;

  @NonNull
  public final TextView lblResult;

  @NonNull
  public final LinearLayout viewContainer;

  private ViewSpeechToTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnKeyboard, @NonNull AppCompatImageButton btnPause,
      @NonNull LottieAnimationView btnPlay, @NonNull TextView lblResult,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.btnKeyboard = btnKeyboard;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.lblResult = lblResult;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpeechToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the new root rather than parent, which is
   * what bind must search; parent only supplies layout params. A true flag with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ViewSpeechToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_speech_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeechToTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order: with btnPlay and lblResult both absent, id is left at
    // R.id.btnPlay and that name goes into the message.
    missingId: {
      id = R.id.btnKeyboard;
      AppCompatImageButton btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btnPause;
      AppCompatImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      // btnPlay is typed LottieAnimationView, so any view at this id that is not one throws
      // ClassCastException at this assignment.
      LottieAnimationView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.lblResult;
      TextView lblResult = ViewBindings.findChildViewById(rootView, id);
      if (lblResult == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new ViewSpeechToTextBinding((ConstraintLayout) rootView, btnKeyboard, btnPause,
          btnPlay, lblResult, viewContainer);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
