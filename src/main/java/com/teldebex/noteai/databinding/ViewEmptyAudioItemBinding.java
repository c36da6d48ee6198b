/*
 * Wraps the root RelativeLayout of the view_empty_audio_item layout, which has no named child
 * views to bind. inflate builds the layout and passes the root to bind, which only checks for null
 * and casts.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldebex.noteai.R;

public final class ViewEmptyAudioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewEmptyAudioItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyAudioItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A root of another type fails
    // the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewEmptyAudioItemBinding((RelativeLayout) rootView);
  }
}
