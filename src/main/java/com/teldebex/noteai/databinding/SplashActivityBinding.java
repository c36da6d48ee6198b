/*
 * Gives typed access to the splash_activity layout: a LinearLayout root with a LottieAnimationView
 * and a ProgressBar beneath it. inflate hands the inflated root to bind, which finds both children
 * by ID, or throws naming the first one missing.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieSplash;

  @NonNull
  public final ProgressBar progressBar;

  private SplashActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieSplash, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.lottieSplash = lottieSplash;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind needs. Because the view
    // is added by hand, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If lottieSplash is found but progressBar is not, the break
    // leaves id = R.id.progressBar and the message names that view.
    missingId: {
      id = R.id.lottieSplash;
      LottieAnimationView lottieSplash = ViewBindings.findChildViewById(rootView, id);
      if (lottieSplash == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new SplashActivityBinding((LinearLayout) rootView, lottieSplash, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
