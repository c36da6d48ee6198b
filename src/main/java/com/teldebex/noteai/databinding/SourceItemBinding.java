/*
 * Gives typed access to the source_item layout, whose LinearLayout root holds one required
 * TextView, titleSource. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds that child and builds the holder, or throws a NullPointerException naming its resource ID.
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

public final class SourceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleSource;

  private SourceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleSource) {
    this.rootView = rootView;
    this.titleSource = titleSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not parent, is returned for bind.
    // Attaching happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceItemBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block, and the resource name is built only when the
    // view is absent.
    TextView titleSource = ViewBindings.findChildViewById(rootView, R.id.titleSource);
    if (titleSource == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.titleSource)));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new SourceItemBinding((LinearLayout) rootView, titleSource);
  }
}
