/*
 * Binds the item_chat_user layout: a LinearLayout root holding a CardView, an image view and a
 * text view, each found by id. Inflating creates the layout and passes it to bind, which checks
 * the three children in order and throws on the first one absent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ItemChatUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardPhoto;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final TextView txtUser;

  private ItemChatUserBinding(@NonNull LinearLayout rootView, @NonNull CardView cardPhoto,
      @NonNull ImageView imvPhoto, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.cardPhoto = cardPhoto;
    this.imvPhoto = imvPhoto;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root joins it through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. For example, if cardPhoto is found but imvPhoto is not, the
    // break leaves id at R.id.imvPhoto and txtUser is never searched.
    missingId: {
      id = R.id.cardPhoto;
      CardView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.txtUser;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemChatUserBinding((LinearLayout) rootView, cardPhoto, imvPhoto, txtUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
