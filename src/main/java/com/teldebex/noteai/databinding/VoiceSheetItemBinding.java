/*
 * Wraps the voice_sheet_item layout with typed references to its root LinearLayout, five
 * LinearLayout rows that act as buttons, and a title TextView. Callers either inflate the layout
 * through one of the two inflate overloads or hand an already-inflated view to bind, and both
 * paths end in bind. bind looks up each child by id in a fixed order and stops at the first one
 * not found, so any instance that exists holds every field non-null.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class VoiceSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnRecordAudio;

  @NonNull
  public final LinearLayout btnScanText;

  @NonNull
  public final LinearLayout btnUploadAudio;

  @NonNull
  public final LinearLayout btnUseYoutube;

  @NonNull
  public final LinearLayout btnWriteNote;

  @NonNull
  public final TextView title;

  private VoiceSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnRecordAudio, @NonNull LinearLayout btnScanText,
      @NonNull LinearLayout btnUploadAudio, @NonNull LinearLayout btnUseYoutube,
      @NonNull LinearLayout btnWriteNote, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnRecordAudio = btnRecordAudio;
    this.btnScanText = btnScanText;
    this.btnUploadAudio = btnUploadAudio;
    this.btnUseYoutube = btnUseYoutube;
    this.btnWriteNote = btnWriteNote;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_* attributes against a
    // container, so the returned root carries no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and only then added by hand, so root is the layout's
    // own top view, which bind needs. Passing attachToParent as true requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.voice_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id it just
    // searched for, so the exception below names the first missing view. For example, if
    // btnScanText is absent, btnRecordAudio is found and the search stops at R.id.btnScanText.
    missingId: {
      id = R.id.btnRecordAudio;
      LinearLayout btnRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAudio == null) {
        break missingId;
      }

      id = R.id.btnScanText;
      LinearLayout btnScanText = ViewBindings.findChildViewById(rootView, id);
      if (btnScanText == null) {
        break missingId;
      }

      id = R.id.btnUploadAudio;
      LinearLayout btnUploadAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAudio == null) {
        break missingId;
      }

      id = R.id.btnUseYoutube;
      LinearLayout btnUseYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnUseYoutube == null) {
        break missingId;
      }

      id = R.id.btnWriteNote;
      LinearLayout btnWriteNote = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteNote == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VoiceSheetItemBinding((LinearLayout) rootView, btnRecordAudio, btnScanText,
          btnUploadAudio, btnUseYoutube, btnWriteNote, title);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // "com.teldebex.noteai:id/title", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
