/*
 * Gives typed access to the voice_activity layout: a ConstraintLayout root and eighteen required
 * children, including Lottie animations, allow and deny buttons, several image buttons, three text
 * views and the listening, optimizing and optimized LinearLayout panels. inflate builds the
 * hierarchy and hands the root to bind. bind searches the eighteen ids in field order, stops at
 * the first one absent and otherwise passes every view to the private constructor. Each reference
 * is final and set once, so the binding always points at the hierarchy it was built from.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class VoiceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * animationPlay and lottieSplash are both LottieAnimationView, so the layout must use that class
   * or a subclass at both ids, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationPlay;

  /**
   * btnAllow and btnDeny are typed AppCompatButton; a view of another class at these ids fails the
   * implicit cast in bind.
   */
  @NonNull
  public final AppCompatButton btnAllow;

  /**
   * btnPause below is an ImageButton, while the speech-to-text binding types btnPause as
   * AppCompatImageButton. The two share the id R.id.btnPause, but each binding looks it up only
   * inside its own root.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeny;

  @NonNull
  public final ImageButton btnDone;

  @NonNull
  public final ImageButton btnLanguage;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final TextView lbVoice;

  @NonNull
  public final LottieAnimationView lottieSplash;

  @NonNull
  public final TextView titleTimer;

  @NonNull
  public final TextView titleheader;

  /**
   * viewAIListening, viewAIOptimized and viewAIOptimizing are each required; removing any one of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout viewAIListening;

  @NonNull
  public final LinearLayout viewAIOptimized;

  @NonNull
  public final LinearLayout viewAIOptimizing;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LinearLayout viewHeader;

  /**
   * Takes the root plus all eighteen children in field order, and bind passes them by position.
   * Adding a field means adding a parameter here, a lookup in bind and an argument in the same
   * slot. Neighbours of the same type are easy to swap unnoticed: btnDone and btnLanguage are both
   * ImageButton, so exchanging them still compiles yet binds each field to the other view.
   */
  private VoiceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationPlay, @NonNull AppCompatButton btnAllow,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete, @NonNull AppCompatButton btnDeny,
      @NonNull ImageButton btnDone, @NonNull ImageButton btnLanguage,
      @NonNull ImageButton btnPause, @NonNull TextView lbVoice,
      @NonNull LottieAnimationView lottieSplash, @NonNull TextView titleTimer,
      @NonNull TextView titleheader, @NonNull LinearLayout viewAIListening,
      @NonNull LinearLayout viewAIOptimized, @NonNull LinearLayout viewAIOptimizing,
      @NonNull ConstraintLayout viewBottom, @NonNull ConstraintLayout viewContent,
      @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.animationPlay = animationPlay;
    this.btnAllow = btnAllow;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnDeny = btnDeny;
    this.btnDone = btnDone;
    this.btnLanguage = btnLanguage;
    this.btnPause = btnPause;
    this.lbVoice = lbVoice;
    this.lottieSplash = lottieSplash;
    this.titleTimer = titleTimer;
    this.titleheader = titleheader;
    this.viewAIListening = viewAIListening;
    this.viewAIOptimized = viewAIOptimized;
    this.viewAIOptimizing = viewAIOptimizing;
    this.viewBottom = viewBottom;
    this.viewContent = viewContent;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the inflated root rather than
   * parent, and bind needs that root; parent, when non-null, still provides layout params.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static VoiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With eighteen lookups, the reported id is the earliest absent one in this order. If
    // viewBottom and viewHeader are both missing, fifteen lookups succeed, the sixteenth breaks
    // out with id at R.id.viewBottom, and viewHeader is never checked.
    missingId: {
      id = R.id.animationPlay;
      LottieAnimationView animationPlay = ViewBindings.findChildViewById(rootView, id);
      if (animationPlay == null) {
        break missingId;
      }

      id = R.id.btnAllow;
      AppCompatButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeny;
      AppCompatButton btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      ImageButton btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnPause;
      // An AppCompatImageButton at this id also satisfies the ImageButton type here, since it is a
      // subclass.
      ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.lbVoice;
      TextView lbVoice = ViewBindings.findChildViewById(rootView, id);
      if (lbVoice == null) {
        break missingId;
      }

      id = R.id.lottieSplash;
      LottieAnimationView lottieSplash = ViewBindings.findChildViewById(rootView, id);
      if (lottieSplash == null) {
        break missingId;
      }

      id = R.id.titleTimer;
      TextView titleTimer = ViewBindings.findChildViewById(rootView, id);
      if (titleTimer == null) {
        break missingId;
      }

      id = R.id.titleheader;
      TextView titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.viewAIListening;
      LinearLayout viewAIListening = ViewBindings.findChildViewById(rootView, id);
      if (viewAIListening == null) {
        break missingId;
      }

      id = R.id.viewAIOptimized;
      LinearLayout viewAIOptimized = ViewBindings.findChildViewById(rootView, id);
      if (viewAIOptimized == null) {
        break missingId;
      }

      id = R.id.viewAIOptimizing;
      LinearLayout viewAIOptimizing = ViewBindings.findChildViewById(rootView, id);
      if (viewAIOptimizing == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a wrong root type; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new VoiceActivityBinding((ConstraintLayout) rootView, animationPlay, btnAllow, btnBack,
          btnDelete, btnDeny, btnDone, btnLanguage, btnPause, lbVoice, lottieSplash, titleTimer,
          titleheader, viewAIListening, viewAIOptimized, viewAIOptimizing, viewBottom, viewContent,
          viewHeader);
    }
    // getResourceName turns the stored int back into its package:id/name form, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
