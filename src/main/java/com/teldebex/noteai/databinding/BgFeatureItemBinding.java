/*
 * Binds the bg_feature_item layout, a LinearLayout with an icon and a title. The inflate methods
 * delegate to bind. bind requires both children and throws with the missing ID's name otherwise.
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

public final class BgFeatureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icFeature;

  @NonNull
  public final TextView titleFeature;

  /**
   * Private, so an instance can come only from bind, which has already checked both children for
   * null.
   */
  private BgFeatureItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icFeature,
      @NonNull TextView titleFeature) {
    this.rootView = rootView;
    this.icFeature = icFeature;
    this.titleFeature = titleFeature;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.bg_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgFeatureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource is ic_feature while the field is icFeature. The lookup is by resource ID, so
      // only the ID must match the layout.
      id = R.id.ic_feature;
      ImageView icFeature = ViewBindings.findChildViewById(rootView, id);
      if (icFeature == null) {
        break missingId;
      }

      id = R.id.titleFeature;
      TextView titleFeature = ViewBindings.findChildViewById(rootView, id);
      if (titleFeature == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BgFeatureItemBinding((LinearLayout) rootView, icFeature, titleFeature);
    }
    // Example: with the icon present but titleFeature absent, id equals R.id.titleFeature when the
    // block is left, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
