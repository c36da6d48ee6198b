/*
 * Wraps the root LinearLayout of the intro_flashcard layout, which has no child views bound by id,
 * so the binding carries only the root. The inflate overloads build the layout and hand it to
 * bind, which checks for null and casts.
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

public final class IntroFlashcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IntroFlashcardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFlashcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroFlashcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_flashcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFlashcardBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException naming rootView, before the cast
    // could fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IntroFlashcardBinding((LinearLayout) rootView);
  }
}
