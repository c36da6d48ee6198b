/*
 * Holds typed references to the root LinearLayout and the four named child views of the
 * video_thumb_item layout. inflate builds the layout and passes its root to bind, and bind can
 * also wrap a root that already exists. bind checks the four children in order and builds the
 * binding only when all are present; otherwise it throws naming the first missing id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class VideoThumbItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewAudio;

  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtName;

  /**
   * Only bind calls this. The two ImageView parameters and the two TextView parameters share
   * types, so swapped arguments would compile without complaint.
   */
  private VideoThumbItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewAudio,
      @NonNull ImageView imageViewVideo, @NonNull TextView txtDuration, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imageViewAudio = imageViewAudio;
    this.imageViewVideo = imageViewVideo;
    this.txtDuration = txtDuration;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent set to true throws at addView. The inflater is always told
   * not to attach, so it returns the item root itself for bind.
   */
  @NonNull
  public static VideoThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_thumb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoThumbItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out leaves id on the failed lookup. For example, a missing txtDuration reports
    // R.id.txtDuration, and the txtName check never runs.
    missingId: {
      id = R.id.imageViewAudio;
      ImageView imageViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudio == null) {
        break missingId;
      }

      id = R.id.imageViewVideo;
      ImageView imageViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new VideoThumbItemBinding((LinearLayout) rootView, imageViewAudio, imageViewVideo,
          txtDuration, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
