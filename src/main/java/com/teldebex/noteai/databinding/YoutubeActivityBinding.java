/*
 * Wraps the youtube_activity layout: a ConstraintLayout root holding a header with back and
 * language buttons, a link EditText, paste, open and submit buttons, and a file-selection row with
 * its title. inflate always inflates detached, optionally adds the root to a parent, and delegates
 * to bind. bind resolves eleven child views by id in declaration order and throws as soon as one
 * is absent, so a built instance never holds a null field. The main field is not looked up; it is
 * the root view itself.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class YoutubeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnLanguage;

  @NonNull
  public final AppCompatButton btnOpenYoutube;

  @NonNull
  public final AppCompatButton btnPaste;

  /**
   * Declared as a LinearLayout rather than a button, so click handling attaches to the whole row
   * container.
   */
  @NonNull
  public final LinearLayout btnSelectFile;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText linkYoutube;

  /**
   * The same object as rootView and getRoot(), filled in by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView titleAudioFile;

  @NonNull
  public final TextView titleheader;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final LinearLayout viewHeader;

  /**
   * Private, so instances come only from bind, which supplies every view after it has checked that
   * each exists.
   */
  private YoutubeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnLanguage, @NonNull AppCompatButton btnOpenYoutube,
      @NonNull AppCompatButton btnPaste, @NonNull LinearLayout btnSelectFile,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText linkYoutube,
      @NonNull ConstraintLayout main, @NonNull TextView titleAudioFile,
      @NonNull TextView titleheader, @NonNull LinearLayout viewBottom,
      @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLanguage = btnLanguage;
    this.btnOpenYoutube = btnOpenYoutube;
    this.btnPaste = btnPaste;
    this.btnSelectFile = btnSelectFile;
    this.btnSubmit = btnSubmit;
    this.linkYoutube = linkYoutube;
    this.main = main;
    this.titleAudioFile = titleAudioFile;
    this.titleheader = titleheader;
    this.viewBottom = viewBottom;
    this.viewHeader = viewHeader;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's layout_* attributes from the
    // XML get no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added manually, which keeps root pointing at the
    // layout's top view and not at the parent. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.youtube_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming the view that
    // failed. For example, if linkYoutube is missing, the seven lookups before it succeed and the
    // exception reports id/linkYoutube.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      ImageButton btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnOpenYoutube;
      AppCompatButton btnOpenYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenYoutube == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      AppCompatButton btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnSelectFile;
      LinearLayout btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.linkYoutube;
      EditText linkYoutube = ViewBindings.findChildViewById(rootView, id);
      if (linkYoutube == null) {
        break missingId;
      }

      // A cast with no lookup, so this step never breaks out of the block. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.titleAudioFile;
      TextView titleAudioFile = ViewBindings.findChildViewById(rootView, id);
      if (titleAudioFile == null) {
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

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, because both fields refer to
      // the same view.
      return new YoutubeActivityBinding((ConstraintLayout) rootView, btnBack, btnLanguage,
          btnOpenYoutube, btnPaste, btnSelectFile, btnSubmit, linkYoutube, main, titleAudioFile,
          titleheader, viewBottom, viewHeader);
    }
    // This code is reached only through a break, and getResourceName turns the failing id into a
    // readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
