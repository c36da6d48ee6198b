/*
 * Binds the photo_item layout, giving typed access to a plain View blurView, an ImageView imvPhoto
 * and a TextView titleCountImage beneath a LinearLayout root. inflate inflates the layout and
 * defers to bind. bind finds the three views in that order and throws a NullPointerException
 * naming the first absent one; otherwise it builds the binding through the private constructor.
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

/**
 * View binding for the "photo_item" layout.
 */
public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  
  @NonNull
  public final View blurView;

  
  @NonNull
  public final ImageView imvPhoto;

  
  @NonNull
  public final TextView titleCountImage;

  private PhotoItemBinding(@NonNull LinearLayout rootView, @NonNull View blurView,
      @NonNull ImageView imvPhoto, @NonNull TextView titleCountImage) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.imvPhoto = imvPhoto;
    this.titleCountImage = titleCountImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so inflate gets back this layout's root.
    // Attaching is then done explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id on the lookup that failed. If imvPhoto is missing, the
    // error names com.teldebex.noteai:id/imvPhoto and titleCountImage is never looked up.
    missingId: {
      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.titleCountImage;
      TextView titleCountImage = ViewBindings.findChildViewById(rootView, id);
      if (titleCountImage == null) {
        break missingId;
      }

      return new PhotoItemBinding((LinearLayout) rootView, blurView, imvPhoto, titleCountImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
