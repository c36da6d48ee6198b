/*
 * Wraps an inflated dialog_chat_ai layout in an object whose final fields point at its four
 * required child views. The inflate overloads create the view tree and delegate to bind. bind
 * resolves each child by id and throws a NullPointerException naming the first missing one, so a
 * returned binding never holds null views.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

public final class DialogChatAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton viewAI;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final MaterialCardView viewChat;

  @NonNull
  public final LinearLayout viewFreeMessage;

  private DialogChatAiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton viewAI,
      @NonNull LinearLayout viewBottom, @NonNull MaterialCardView viewChat,
      @NonNull LinearLayout viewFreeMessage) {
    this.rootView = rootView;
    this.viewAI = viewAI;
    this.viewBottom = viewBottom;
    this.viewChat = viewChat;
    this.viewFreeMessage = viewFreeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to resolve against, and
    // the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_ai, parent, false);
    // parent must be non-null when attachToParent is true, because the root is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatAiBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.viewAI;
      ImageButton viewAI = ViewBindings.findChildViewById(rootView, id);
      if (viewAI == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewChat;
      // The generic lookup casts to MaterialCardView at this assignment, so a different view class
      // under R.id.viewChat throws ClassCastException rather than breaking out.
      MaterialCardView viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.viewFreeMessage;
      LinearLayout viewFreeMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewFreeMessage == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, because it is cast here to match getRoot's
      // return type.
      return new DialogChatAiBinding((ConstraintLayout) rootView, viewAI, viewBottom, viewChat,
          viewFreeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
