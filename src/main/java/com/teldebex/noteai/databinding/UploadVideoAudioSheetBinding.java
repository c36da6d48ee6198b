/*
 * Holds typed references to the four views of the upload_video_audio_sheet layout: an image, a
 * media RecyclerView, a title and an empty-state LinearLayout. The inflate overloads inflate the
 * layout and hand the root to bind. bind resolves every view or throws, naming the first id it
 * could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class UploadVideoAudioSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imvView is typed as an ImageView, so image methods can be called on it directly.
   */
  @NonNull
  public final ImageView imvView;

  @NonNull
  public final RecyclerView listMedia;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewEmpty;

  private UploadVideoAudioSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvView, @NonNull RecyclerView listMedia, @NonNull TextView title,
      @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.imvView = imvView;
    this.listMedia = listMedia;
    this.title = title;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadVideoAudioSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadVideoAudioSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root, which bind needs.
    // The optional attach follows.
    View root = inflater.inflate(R.layout.upload_video_audio_sheet, parent, false);
    // Only this branch uses parent directly, so a null parent is allowed only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadVideoAudioSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search and left unchanged on a break, so the exception below names the
    // right view. The search covers only the descendants of rootView.
    missingId: {
      id = R.id.imvView;
      ImageView imvView = ViewBindings.findChildViewById(rootView, id);
      if (imvView == null) {
        break missingId;
      }

      id = R.id.listMedia;
      RecyclerView listMedia = ViewBindings.findChildViewById(rootView, id);
      if (listMedia == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // viewEmpty is checked last. If it alone is missing, the other three have already been
      // found, but no binding is returned.
      id = R.id.viewEmpty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The binding is built only when all four views exist. The root must be a LinearLayout for
      // this cast to succeed.
      return new UploadVideoAudioSheetBinding((LinearLayout) rootView, imvView, listMedia, title,
          viewEmpty);
    }
    // The missing id is converted to its resource name, in package:type/entry form, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
