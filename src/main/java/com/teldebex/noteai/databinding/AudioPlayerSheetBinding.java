/*
 * Binds the audio_player_sheet layout, a LinearLayout root with replay and forward buttons, a play
 * control, left and right time labels, a progress bar, a horizontal scroll view and a
 * WaveformView. It can be reached through inflate or through bind on a view the caller already
 * inflated. Every path ends in bind, which resolves the twelve children one after another. bind
 * stops at the first ID it cannot find and throws with that ID's resource name, so a binding
 * exists only when all twelve views are present.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;
import com.teldebex.noteai.ui.voice.recorder.WaveformView;

public final class AudioPlayerSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnAudio;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnReplay;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final ImageView imvAudio;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeRight;

  @NonNull
  public final HorizontalScrollView viewHorizontal;

  /**
   * viewLeft, viewRed and viewRight are declared as plain View, so any widget type carrying these
   * IDs passes the lookup. The typed fields instead throw ClassCastException at assignment if the
   * found view has another class.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRed;

  @NonNull
  public final View viewRight;

  /**
   * A custom view from the app's recorder package. It is checked for presence like every other
   * child.
   */
  @NonNull
  public final WaveformView waveformView2;

  /**
   * Only bind calls this constructor, after confirming that none of the thirteen arguments is
   * null.
   */
  private AudioPlayerSheetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnAudio,
      @NonNull ImageButton btnForward, @NonNull ImageButton btnReplay,
      @NonNull ProgressBar circleProgress, @NonNull ImageView imvAudio, @NonNull TextView timeLeft,
      @NonNull TextView timeRight, @NonNull HorizontalScrollView viewHorizontal,
      @NonNull View viewLeft, @NonNull View viewRed, @NonNull View viewRight,
      @NonNull WaveformView waveformView2) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnForward = btnForward;
    this.btnReplay = btnReplay;
    this.circleProgress = circleProgress;
    this.imvAudio = imvAudio;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.viewHorizontal = viewHorizontal;
    this.viewLeft = viewLeft;
    this.viewRed = viewRed;
    this.viewRight = viewRight;
    this.waveformView2 = waveformView2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the explicit addView call,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audio_player_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name the
    // view that failed.
    int id;
    missingId: {
      id = R.id.btnAudio;
      RelativeLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnReplay;
      ImageButton btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      // The same circleProgress ID is used in audio_item. Each binding searches only under its own
      // root, so the two never clash.
      id = R.id.circleProgress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.imvAudio;
      ImageView imvAudio = ViewBindings.findChildViewById(rootView, id);
      if (imvAudio == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.timeRight;
      TextView timeRight = ViewBindings.findChildViewById(rootView, id);
      if (timeRight == null) {
        break missingId;
      }

      id = R.id.viewHorizontal;
      HorizontalScrollView viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRed;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.waveformView2;
      WaveformView waveformView2 = ViewBindings.findChildViewById(rootView, id);
      if (waveformView2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root has another class makes this throw
      // ClassCastException even when all children were found.
      return new AudioPlayerSheetBinding((LinearLayout) rootView, btnAudio, btnForward, btnReplay,
          circleProgress, imvAudio, timeLeft, timeRight, viewHorizontal, viewLeft, viewRed,
          viewRight, waveformView2);
    }
    // Example: with every view up to timeRight present but viewHorizontal missing, id equals
    // R.id.viewHorizontal. The exception message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
