/*
 * Holds typed references to the views of the transcript_fragment layout, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be given a root
 * that was inflated elsewhere. bind looks up each required view by id in a fixed order and wraps
 * the audioPlayer view in its own AudioPlayerSheetBinding. It fails on the first id it cannot
 * find. The references are final and are set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class TranscriptFragmentBinding implements ViewBinding {
  /**
   * This is the root of the tree. It is kept private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationPlay;

  /**
   * This is not a view but the binding of the included audio player sheet, so the sheet's own
   * views are reached through this object.
   */
  @NonNull
  public final AudioPlayerSheetBinding audioPlayer;

  @NonNull
  public final LinearLayout btnTrans;

  @NonNull
  public final RecyclerView listTrans;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView subtitleUpload;

  @NonNull
  public final TextView titleNotTrans;

  @NonNull
  public final TextView titleProgress;

  @NonNull
  public final TextView titleSeconds;

  @NonNull
  public final TextView titleTimeLeftUpload;

  @NonNull
  public final TextView titleUpload;

  @NonNull
  public final LinearLayout viewNotTranscript;

  @NonNull
  public final ConstraintLayout viewPlayAudio;

  @NonNull
  public final LinearLayout viewUploadTrans;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument.
   */
  private TranscriptFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPlay, @NonNull AudioPlayerSheetBinding audioPlayer,
      @NonNull LinearLayout btnTrans, @NonNull RecyclerView listTrans,
      @NonNull LinearLayout progressBar, @NonNull TextView subtitleUpload,
      @NonNull TextView titleNotTrans, @NonNull TextView titleProgress,
      @NonNull TextView titleSeconds, @NonNull TextView titleTimeLeftUpload,
      @NonNull TextView titleUpload, @NonNull LinearLayout viewNotTranscript,
      @NonNull ConstraintLayout viewPlayAudio, @NonNull LinearLayout viewUploadTrans) {
    this.rootView = rootView;
    this.animationPlay = animationPlay;
    this.audioPlayer = audioPlayer;
    this.btnTrans = btnTrans;
    this.listTrans = listTrans;
    this.progressBar = progressBar;
    this.subtitleUpload = subtitleUpload;
    this.titleNotTrans = titleNotTrans;
    this.titleProgress = titleProgress;
    this.titleSeconds = titleSeconds;
    this.titleTimeLeftUpload = titleTimeLeftUpload;
    this.titleUpload = titleUpload;
    this.viewNotTranscript = viewNotTranscript;
    this.viewPlayAudio = viewPlayAudio;
    this.viewUploadTrans = viewUploadTrans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.transcript_fragment, parent, false);
    // Attaching is done by hand here. A null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of transcript_fragment, or the cast when the
   * binding is built throws ClassCastException.
   */
  @NonNull
  public static TranscriptFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so a break leaves id naming the view that was not
    // found. findChildViewById searches only below rootView, never rootView itself. For example,
    // if listTrans is absent, the first three checks pass, id is R.id.listTrans, and no later id
    // is tried.
    missingId: {
      id = R.id.animationPlay;
      LottieAnimationView animationPlay = ViewBindings.findChildViewById(rootView, id);
      if (animationPlay == null) {
        break missingId;
      }

      id = R.id.audioPlayer;
      View audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }
      // The sheet is bound right away. If the sheet lacks a view it requires, its own bind throws
      // before btnTrans is looked up.
      AudioPlayerSheetBinding binding_audioPlayer = AudioPlayerSheetBinding.bind(audioPlayer);

      id = R.id.btnTrans;
      LinearLayout btnTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnTrans == null) {
        break missingId;
      }

      id = R.id.listTrans;
      RecyclerView listTrans = ViewBindings.findChildViewById(rootView, id);
      if (listTrans == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleUpload;
      TextView subtitleUpload = ViewBindings.findChildViewById(rootView, id);
      if (subtitleUpload == null) {
        break missingId;
      }

      id = R.id.titleNotTrans;
      TextView titleNotTrans = ViewBindings.findChildViewById(rootView, id);
      if (titleNotTrans == null) {
        break missingId;
      }

      id = R.id.titleProgress;
      TextView titleProgress = ViewBindings.findChildViewById(rootView, id);
      if (titleProgress == null) {
        break missingId;
      }

      id = R.id.titleSeconds;
      TextView titleSeconds = ViewBindings.findChildViewById(rootView, id);
      if (titleSeconds == null) {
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

      id = R.id.viewNotTranscript;
      LinearLayout viewNotTranscript = ViewBindings.findChildViewById(rootView, id);
      if (viewNotTranscript == null) {
        break missingId;
      }

      id = R.id.viewPlayAudio;
      ConstraintLayout viewPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayAudio == null) {
        break missingId;
      }

      id = R.id.viewUploadTrans;
      LinearLayout viewUploadTrans = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadTrans == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeed.
      return new TranscriptFragmentBinding((ConstraintLayout) rootView, animationPlay,
          binding_audioPlayer, btnTrans, listTrans, progressBar, subtitleUpload, titleNotTrans,
          titleProgress, titleSeconds, titleTimeLeftUpload, titleUpload, viewNotTranscript,
          viewPlayAudio, viewUploadTrans);
    }
    // The failing id is turned into its full resource name in package:type/entry form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
