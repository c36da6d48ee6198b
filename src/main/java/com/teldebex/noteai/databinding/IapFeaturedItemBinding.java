/*
 * Gives typed access to the views of the iap_featured_item layout, whose root bind casts to
 * LinearLayout. Inflating follows the same path as the activity binding: inflate builds the tree
 * from R.layout.iap_featured_item and bind looks up seven TextViews and the viewFeaturedContent
 * container in turn. The first id that cannot be found ends the search, and bind throws a
 * NullPointerException carrying that id's resource name.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Only bind constructs it, after all eight lookups succeed, so every public field is non-null for
 * the life of the object.
 */
public final class IapFeaturedItemBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the given root to that type; getRoot returns this same
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCloudStorage;

  @NonNull
  public final TextView tvEarlyAccess;

  @NonNull
  public final TextView tvGeneratedQuiz;

  @NonNull
  public final TextView tvLiveTranscript;

  @NonNull
  public final TextView tvPowerfulAI;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSyncNotes;

  @NonNull
  public final ConstraintLayout viewFeaturedContent;

  private IapFeaturedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCloudStorage,
      @NonNull TextView tvEarlyAccess, @NonNull TextView tvGeneratedQuiz,
      @NonNull TextView tvLiveTranscript, @NonNull TextView tvPowerfulAI,
      @NonNull TextView tvSummary, @NonNull TextView tvSyncNotes,
      @NonNull ConstraintLayout viewFeaturedContent) {
    this.rootView = rootView;
    this.tvCloudStorage = tvCloudStorage;
    this.tvEarlyAccess = tvEarlyAccess;
    this.tvGeneratedQuiz = tvGeneratedQuiz;
    this.tvLiveTranscript = tvLiveTranscript;
    this.tvPowerfulAI = tvPowerfulAI;
    this.tvSummary = tvSummary;
    this.tvSyncNotes = tvSyncNotes;
    this.viewFeaturedContent = viewFeaturedContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IapFeaturedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IapFeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind expects; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.iap_featured_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout holding all eight ids as descendants; a missing id
   * throws before the cast is tried, and a wrong root type throws ClassCastException only after
   * all ids are found.
   */
  @NonNull
  public static IapFeaturedItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The checks run in field order, so when several ids are absent, the one reported is the
      // earliest, for instance tvCloudStorage before tvSyncNotes.
      id = R.id.tvCloudStorage;
      TextView tvCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudStorage == null) {
        break missingId;
      }

      id = R.id.tvEarlyAccess;
      TextView tvEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlyAccess == null) {
        break missingId;
      }

      id = R.id.tvGeneratedQuiz;
      TextView tvGeneratedQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratedQuiz == null) {
        break missingId;
      }

      id = R.id.tvLiveTranscript;
      TextView tvLiveTranscript = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTranscript == null) {
        break missingId;
      }

      id = R.id.tvPowerfulAI;
      TextView tvPowerfulAI = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerfulAI == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvSyncNotes;
      TextView tvSyncNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncNotes == null) {
        break missingId;
      }

      id = R.id.viewFeaturedContent;
      ConstraintLayout viewFeaturedContent = ViewBindings.findChildViewById(rootView, id);
      if (viewFeaturedContent == null) {
        break missingId;
      }

      return new IapFeaturedItemBinding((LinearLayout) rootView, tvCloudStorage, tvEarlyAccess,
          tvGeneratedQuiz, tvLiveTranscript, tvPowerfulAI, tvSummary, tvSyncNotes,
          viewFeaturedContent);
    }
    // Reached only by break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
