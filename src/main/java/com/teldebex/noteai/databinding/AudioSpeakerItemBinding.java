/*
 * Binds the audio_speaker_item layout, a LinearLayout holding an avatar image, an edit button and
 * four text views. Both inflate methods delegate to bind. bind checks all six children in a fixed
 * order and returns a binding only when none is missing; otherwise it throws naming the first
 * absent ID.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class AudioSpeakerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAvatar;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleSpeaker;

  @NonNull
  public final TextView titleTimeSpeaker;

  @NonNull
  public final TextView titleTranslate;

  /**
   * Reached only through bind, which guarantees that every argument is non-null.
   */
  private AudioSpeakerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAvatar,
      @NonNull ImageButton btnEdit, @NonNull TextView subtitle, @NonNull TextView titleSpeaker,
      @NonNull TextView titleTimeSpeaker, @NonNull TextView titleTranslate) {
    this.rootView = rootView;
    this.btnAvatar = btnAvatar;
    this.btnEdit = btnEdit;
    this.subtitle = subtitle;
    this.titleSpeaker = titleSpeaker;
    this.titleTimeSpeaker = titleTimeSpeaker;
    this.titleTranslate = titleTranslate;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioSpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. Attaching happens below only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.audio_speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioSpeakerItemBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves id at the ID that failed.
    int id;
    missingId: {
      id = R.id.btnAvatar;
      ImageView btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // This ID is subtitle in lower case, while audio_item uses subTitle. They are separate
      // resources, so each binding needs its own spelling.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleSpeaker;
      TextView titleSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (titleSpeaker == null) {
        break missingId;
      }

      id = R.id.titleTimeSpeaker;
      TextView titleTimeSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeSpeaker == null) {
        break missingId;
      }

      id = R.id.titleTranslate;
      TextView titleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (titleTranslate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AudioSpeakerItemBinding((LinearLayout) rootView, btnAvatar, btnEdit, subtitle,
          titleSpeaker, titleTimeSpeaker, titleTranslate);
    }
    // Example: if titleSpeaker is absent, id holds R.id.titleSpeaker. The message then reads
    // "Missing required view with ID: " followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
