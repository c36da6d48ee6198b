/*
 * Binds the record audio activity layout, giving typed access to the waveform view, playback and
 * navigation controls, timer, titles and container views. inflate builds the tree, and bind
 * searches it for twenty-two children by ID, while the twenty-third public field, main, is the
 * root itself. The private constructor then stores all of them. A layout lacking any one of those
 * IDs fails at bind time with the missing name, so every field is non-null once an instance
 * exists.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;
import com.teldebex.noteai.ui.voice.recorder.RecordWaveFormView;

public final class RecordAudioActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * audioView is typed as RecordWaveFormView, so the view under this ID must be of that class for
   * the lookup's result to be assigned.
   */
  @NonNull
  public final RecordWaveFormView audioView;

  /**
   * Named like a button but typed as a ConstraintLayout, so callers reach it only as a container
   * view.
   */
  @NonNull
  public final ConstraintLayout btnAudio;

  @NonNull
  public final ImageButton btnBack;

  /**
   * btnDoneAudio is a TextView, not a Button.
   */
  @NonNull
  public final TextView btnDoneAudio;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnLanguage;

  /**
   * btnPlayAudio, like btnAudio, is a ConstraintLayout; imvPlayAudio and imvAudio are separate
   * ImageView fields, each looked up on its own.
   */
  @NonNull
  public final ConstraintLayout btnPlayAudio;

  @NonNull
  public final ImageButton btnReplay;

  @NonNull
  public final ImageView imvAudio;

  @NonNull
  public final ImageView imvPlayAudio;

  @NonNull
  public final TextView lbTimer;

  /**
   * main holds the same object as rootView rather than a separate child; bind fills it from the
   * cast root instead of an ID search.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * progressBar is a LinearLayout rather than a ProgressBar widget, so progress-specific methods
   * are not available through this field.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView titleContinue;

  @NonNull
  public final TextView titleRecord;

  @NonNull
  public final TextView titleheader;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewContainerAudio;

  @NonNull
  public final LinearLayout viewHeader;

  @NonNull
  public final HorizontalScrollView viewHorizontal;

  /**
   * viewLeft and viewRight are typed as plain View, so only View methods are available without a
   * further cast.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final LinearLayout viewPlayer;

  @NonNull
  public final View viewRight;

  /**
   * Takes twenty-four arguments in the same order as the fields; bind passes the root twice, once
   * as rootView and once as main.
   */
  private RecordAudioActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecordWaveFormView audioView, @NonNull ConstraintLayout btnAudio,
      @NonNull ImageButton btnBack, @NonNull TextView btnDoneAudio, @NonNull ImageButton btnForward,
      @NonNull ImageButton btnLanguage, @NonNull ConstraintLayout btnPlayAudio,
      @NonNull ImageButton btnReplay, @NonNull ImageView imvAudio, @NonNull ImageView imvPlayAudio,
      @NonNull TextView lbTimer, @NonNull ConstraintLayout main, @NonNull LinearLayout progressBar,
      @NonNull TextView titleContinue, @NonNull TextView titleRecord, @NonNull TextView titleheader,
      @NonNull LinearLayout viewBottom, @NonNull ConstraintLayout viewContainerAudio,
      @NonNull LinearLayout viewHeader, @NonNull HorizontalScrollView viewHorizontal,
      @NonNull View viewLeft, @NonNull LinearLayout viewPlayer, @NonNull View viewRight) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnDoneAudio = btnDoneAudio;
    this.btnForward = btnForward;
    this.btnLanguage = btnLanguage;
    this.btnPlayAudio = btnPlayAudio;
    this.btnReplay = btnReplay;
    this.imvAudio = imvAudio;
    this.imvPlayAudio = imvPlayAudio;
    this.lbTimer = lbTimer;
    this.main = main;
    this.progressBar = progressBar;
    this.titleContinue = titleContinue;
    this.titleRecord = titleRecord;
    this.titleheader = titleheader;
    this.viewBottom = viewBottom;
    this.viewContainerAudio = viewContainerAudio;
    this.viewHeader = viewHeader;
    this.viewHorizontal = viewHorizontal;
    this.viewLeft = viewLeft;
    this.viewPlayer = viewPlayer;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordAudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordAudioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params only; adding to it waits for the attachToParent
    // check.
    View root = inflater.inflate(R.layout.record_audio_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordAudioActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches run in field order from audioView to viewRight; a missing ID stops the block before
    // later views are searched, so only the first missing one is reported.
    missingId: {
      id = R.id.audioView;
      // The lookup's generic result is cast to RecordWaveFormView at this assignment; a view of
      // another class under this ID throws ClassCastException instead of reaching the null check.
      RecordWaveFormView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      ConstraintLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDoneAudio;
      TextView btnDoneAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneAudio == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      ImageButton btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnPlayAudio;
      ConstraintLayout btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btnReplay;
      ImageButton btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.imvAudio;
      ImageView imvAudio = ViewBindings.findChildViewById(rootView, id);
      if (imvAudio == null) {
        break missingId;
      }

      id = R.id.imvPlayAudio;
      ImageView imvPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (imvPlayAudio == null) {
        break missingId;
      }

      id = R.id.lbTimer;
      TextView lbTimer = ViewBindings.findChildViewById(rootView, id);
      if (lbTimer == null) {
        break missingId;
      }

      // The root cannot be missing, so main takes no ID step and no null check; a root that is not
      // a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleContinue;
      TextView titleContinue = ViewBindings.findChildViewById(rootView, id);
      if (titleContinue == null) {
        break missingId;
      }

      id = R.id.titleRecord;
      TextView titleRecord = ViewBindings.findChildViewById(rootView, id);
      if (titleRecord == null) {
        break missingId;
      }

      id = R.id.titleheader;
      TextView titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewContainerAudio;
      ConstraintLayout viewContainerAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerAudio == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewHorizontal;
      HorizontalScrollView viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      // This lookup asks for a plain View, so a view of any type with this ID is accepted.
      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      LinearLayout viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only once all twenty-two lookups succeed; the root is cast again here, giving the
      // same object already stored in main.
      return new RecordAudioActivityBinding((ConstraintLayout) rootView, audioView, btnAudio,
          btnBack, btnDoneAudio, btnForward, btnLanguage, btnPlayAudio, btnReplay, imvAudio,
          imvPlayAudio, lbTimer, main, progressBar, titleContinue, titleRecord, titleheader,
          viewBottom, viewContainerAudio, viewHeader, viewHorizontal, viewLeft, viewPlayer,
          viewRight);
    }
    // If progressBar is missing, for example, id was last set to R.id.progressBar, so the message
    // names progressBar even though later views such as viewRight were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
