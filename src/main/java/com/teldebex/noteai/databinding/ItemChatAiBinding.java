/*
 * Binds the item_chat_ai layout, whose root is a ConstraintLayout, to typed fields: a Lottie
 * animation view, three text views and six LinearLayout containers. Either inflate overload
 * creates the layout and passes the root to bind. bind resolves the ten children by id in a fixed
 * order and constructs the binding only when every one is found. All fields are final, so an
 * instance keeps pointing at the same view tree once built.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class ItemChatAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout listSource;

  @NonNull
  public final TextView titleAI;

  @NonNull
  public final TextView titleCreateNote;

  @NonNull
  public final TextView titleSource;

  @NonNull
  public final LinearLayout viewAddToNote;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewCopy;

  @NonNull
  public final LinearLayout viewSource;

  private ItemChatAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout listSource,
      @NonNull TextView titleAI, @NonNull TextView titleCreateNote, @NonNull TextView titleSource,
      @NonNull LinearLayout viewAddToNote, @NonNull LinearLayout viewBottom,
      @NonNull LinearLayout viewContent, @NonNull LinearLayout viewCopy,
      @NonNull LinearLayout viewSource) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.listSource = listSource;
    this.titleAI = titleAI;
    this.titleCreateNote = titleCreateNote;
    this.titleSource = titleSource;
    this.viewAddToNote = viewAddToNote;
    this.viewBottom = viewBottom;
    this.viewContent = viewContent;
    this.viewCopy = viewCopy;
    this.viewSource = viewSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params from that container without attaching it.
    // The explicit addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view, and lookups
    // stop at the first null. For example, with animationView and listSource present but titleAI
    // absent, id is R.id.titleAI and the seven later views are never searched.
    missingId: {
      id = R.id.animationView;
      // findChildViewById is generic, so the result is cast to LottieAnimationView at this
      // assignment. A view of another class under this id would throw ClassCastException instead
      // of breaking out.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.listSource;
      LinearLayout listSource = ViewBindings.findChildViewById(rootView, id);
      if (listSource == null) {
        break missingId;
      }

      id = R.id.titleAI;
      TextView titleAI = ViewBindings.findChildViewById(rootView, id);
      if (titleAI == null) {
        break missingId;
      }

      id = R.id.titleCreateNote;
      TextView titleCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (titleCreateNote == null) {
        break missingId;
      }

      id = R.id.titleSource;
      TextView titleSource = ViewBindings.findChildViewById(rootView, id);
      if (titleSource == null) {
        break missingId;
      }

      id = R.id.viewAddToNote;
      LinearLayout viewAddToNote = ViewBindings.findChildViewById(rootView, id);
      if (viewAddToNote == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewCopy;
      LinearLayout viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = R.id.viewSource;
      LinearLayout viewSource = ViewBindings.findChildViewById(rootView, id);
      if (viewSource == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type.
      return new ItemChatAiBinding((ConstraintLayout) rootView, animationView, listSource, titleAI,
          titleCreateNote, titleSource, viewAddToNote, viewBottom, viewContent, viewCopy,
          viewSource);
    }
    // getResourceName yields a package:id/name string, so the message identifies the view by its
    // layout name instead of its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
