/*
 * Holds typed references to the views of the upload_aduio_activity layout, including a back
 * button, a language button, a file picker row, a submit button and a progress row. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds each view by id but takes
 * main from the root itself. It throws with the first missing id. The root is therefore reachable
 * both as getRoot and as the public field main.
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

import com.teldebex.noteai.R;

public final class UploadAduioActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnLanguage;

  @NonNull
  public final LinearLayout btnSelectFile;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * main refers to the same object as rootView. Unlike the private root, it is public.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView nameFile;

  /**
   * progressBar is typed as a LinearLayout, not a ProgressBar, so progress methods are not
   * available through it.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView titleAudioFile;

  @NonNull
  public final TextView titleheader;

  @NonNull
  public final LinearLayout viewHeader;

  private UploadAduioActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnLanguage,
      @NonNull LinearLayout btnSelectFile, @NonNull AppCompatButton btnSubmit,
      @NonNull ConstraintLayout main, @NonNull TextView nameFile,
      @NonNull LinearLayout progressBar, @NonNull TextView titleAudioFile,
      @NonNull TextView titleheader, @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLanguage = btnLanguage;
    this.btnSelectFile = btnSelectFile;
    this.btnSubmit = btnSubmit;
    this.main = main;
    this.nameFile = nameFile;
    this.progressBar = progressBar;
    this.titleAudioFile = titleAudioFile;
    this.titleheader = titleheader;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadAduioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadAduioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root, and it is attached
    // afterwards only on request. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.upload_aduio_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadAduioActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves the failing id in it. Lookups stop at the
    // first absent view.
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

      // main is not searched for, because findChildViewById only looks below rootView and would
      // never match the root. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nameFile;
      TextView nameFile = ViewBindings.findChildViewById(rootView, id);
      if (nameFile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside main, so getRoot and main return the same
      // object.
      return new UploadAduioActivityBinding((ConstraintLayout) rootView, btnBack, btnLanguage,
          btnSelectFile, btnSubmit, main, nameFile, progressBar, titleAudioFile, titleheader,
          viewHeader);
    }
    // This line is reached only through a break. For example, if nameFile is absent, id is
    // R.id.nameFile and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
