/*
 * Gives typed access to the view_gift layout: a LinearLayout root and the TextView lbTimeLeft
 * inside it. Callers get an instance only through inflate or bind; the one-argument inflate
 * delegates to the three-argument one, which inflates and then calls bind to find and keep the
 * label.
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

/**
 * Binding for R.layout.view_gift: a LinearLayout root holding a TextView with id
 * R.id.lbTimeLeft.
 */
public final class ViewGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lbTimeLeft;

  private ViewGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView lbTimeLeft) {
    this.rootView = rootView;
    this.lbTimeLeft = lbTimeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into LayoutParams,
    // so the caller supplies them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lbTimeLeft;
      // findChildViewById is generic, so a view with this id that is not a TextView throws
      // ClassCastException at this assignment instead of giving null.
      TextView lbTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (lbTimeLeft == null) {
        break missingId;
      }

      return new ViewGiftBinding((LinearLayout) rootView, lbTimeLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
