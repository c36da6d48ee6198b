/*
 * Inflates the loading layout resource and wraps its FrameLayout root with typed references to a
 * ProgressBar, a TextView and a LottieAnimationView found beneath it. inflate creates the view
 * tree and passes it to bind, which resolves the three children by id in order. It either returns
 * a holder with every field set or throws naming the first id it did not find.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final LottieAnimationView viewLottie;

  /**
   * Private, so bind is the only way to get an instance and its three checks guard every field.
   */
  private LoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingView,
      @NonNull TextView txtDescription, @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.txtDescription = txtDescription;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root; no parent means its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout's own root, which bind needs, while a given
    // parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.viewLottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout and throws ClassCastException
      // otherwise.
      return new LoadingLayoutBinding((FrameLayout) rootView, loadingView, txtDescription,
          viewLottie);
    }
    // Example: with loadingView present but txtDescription absent, id equals R.id.txtDescription,
    // the viewLottie lookup never runs, and that full resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
