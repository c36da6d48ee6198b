/*
 * Wraps the root LinearLayout of the intro_quiz layout, which has no child views bound by id.
 * IntroItemBinding builds one from the view found under its viewQuiz id, and the inflate overloads
 * build one from a fresh inflation.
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

public final class IntroQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IntroQuizBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroQuizBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException naming rootView. A root that is not a
    // LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IntroQuizBinding((LinearLayout) rootView);
  }
}
