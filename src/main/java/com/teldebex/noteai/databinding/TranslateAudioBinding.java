/*
 * Holds typed references to the two views of the translate_audio layout, a language button and its
 * label. The inflate overloads inflate the layout and pass the root to bind, which finds both
 * views by id or throws with the first missing id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class TranslateAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSelectedLanguage;

  @NonNull
  public final TextView lbLanguage;

  private TranslateAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSelectedLanguage, @NonNull TextView lbLanguage) {
    this.rootView = rootView;
    this.btnSelectedLanguage = btnSelectedLanguage;
    this.lbLanguage = lbLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.translate_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.btnSelectedLanguage;
      ImageView btnSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.lbLanguage;
      TextView lbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lbLanguage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new TranslateAudioBinding((LinearLayout) rootView, btnSelectedLanguage, lbLanguage);
    }
    // This line is reached only through a break. The resource name in the message tells which of
    // the two views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
