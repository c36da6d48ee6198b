/*
 * Wraps the new_iap_ver16_activity layout, whose only bound view is the root ConstraintLayout
 * itself, exposed both through getRoot and the main field. No child lookups happen, so bind cannot
 * fail on a missing view.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldebex.noteai.R;

public final class NewIapVer16ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private NewIapVer16ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewIapVer16ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewIapVer16ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_iap_ver16_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewIapVer16ActivityBinding bind(@NonNull View rootView) {
    // Explicit null check, since bind has no child lookup that would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main is the same object as rootView, only cast; a non-ConstraintLayout root throws
    // ClassCastException.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new NewIapVer16ActivityBinding((ConstraintLayout) rootView, main);
  }
}
