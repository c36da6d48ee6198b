/*
 * Binds the iap_featured_sync_item layout, whose LinearLayout root has one required child,
 * viewTexts; with a single lookup, bind throws right where it fails instead of using a labelled
 * block.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class IapFeaturedSyncItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout viewTexts;

  private IapFeaturedSyncItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout viewTexts) {
    this.rootView = rootView;
    this.viewTexts = viewTexts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IapFeaturedSyncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IapFeaturedSyncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root for bind; attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.iap_featured_sync_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IapFeaturedSyncItemBinding bind(@NonNull View rootView) {
    // The id is looked up only among the descendants of rootView.
    int id = R.id.viewTexts;
    ConstraintLayout viewTexts = ViewBindings.findChildViewById(rootView, id);
    if (viewTexts == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The cast to LinearLayout runs only after viewTexts is found, so a wrong root type is
    // reported as ClassCastException here.
    return new IapFeaturedSyncItemBinding((LinearLayout) rootView, viewTexts);
  }
}
