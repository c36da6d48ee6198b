/*
 * Wraps the root LinearLayout of the intro_voice layout and exposes no children. IntroItemBinding
 * creates one from the view under its viewVoice id, and the inflate overloads create one from a
 * newly inflated layout.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldebex.noteai.R;

public final class IntroVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IntroVoiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroVoiceBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException naming rootView. The cast that follows requires the
    // view to be a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IntroVoiceBinding((LinearLayout) rootView);
  }
}
