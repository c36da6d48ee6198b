/*
 * Wraps an inflated audio_item layout so callers get its views as typed fields instead of looking
 * them up by ID each time. The layout has a FrameLayout root holding a SwipeRevealLayout, title
 * texts, a progress bar, and play, share and delete controls. Both inflate methods end in bind, so
 * all three entry points share one validation path. bind looks up the eleven child views in a
 * fixed order and builds the object only if every one is found, so every public field is non-null
 * for the life of the binding.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;
import com.teldebex.noteai.ui.historyConversation.swipereveallayout.SwipeRevealLayout;

public final class AudioItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as FrameLayout rather than as a
   * bare View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnTrans;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final MaterialCardView deleteAudio;

  @NonNull
  public final RelativeLayout playAudio;

  @NonNull
  public final FrameLayout rightView;

  @NonNull
  public final MaterialCardView shareAudio;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTranscript;

  @NonNull
  public final FrameLayout viewContainer;

  /**
   * Private, so an instance can come only from bind, which has already checked each argument for
   * null.
   */
  private AudioItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnTrans,
      @NonNull ProgressBar circleProgress, @NonNull MaterialCardView deleteAudio,
      @NonNull RelativeLayout playAudio, @NonNull FrameLayout rightView,
      @NonNull MaterialCardView shareAudio, @NonNull TextView subTitle,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView title,
      @NonNull TextView titleTranscript, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.btnTrans = btnTrans;
    this.circleProgress = circleProgress;
    this.deleteAudio = deleteAudio;
    this.playAudio = playAudio;
    this.rightView = rightView;
    this.shareAudio = shareAudio;
    this.subTitle = subTitle;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.titleTranscript = titleTranscript;
    this.viewContainer = viewContainer;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent is used only to build layout params, and
    // attaching is done by the addView below. If attachToParent is true, parent must be non-null,
    // or addView is called on null.
    View root = inflater.inflate(R.layout.audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break out of the labeled block it still holds the
    // ID that was not found.
    int id;
    missingId: {
      id = R.id.btnTrans;
      LinearLayout btnTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnTrans == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.deleteAudio;
      MaterialCardView deleteAudio = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudio == null) {
        break missingId;
      }

      id = R.id.playAudio;
      RelativeLayout playAudio = ViewBindings.findChildViewById(rootView, id);
      if (playAudio == null) {
        break missingId;
      }

      // The resource is named right_view while the field is rightView. The lookup uses the
      // resource ID, so renaming the field alone changes nothing here.
      id = R.id.right_view;
      FrameLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.shareAudio;
      MaterialCardView shareAudio = ViewBindings.findChildViewById(rootView, id);
      if (shareAudio == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTranscript;
      TextView titleTranscript = ViewBindings.findChildViewById(rootView, id);
      if (titleTranscript == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The cast expects the layout's
      // root to be a FrameLayout and throws ClassCastException otherwise.
      return new AudioItemBinding((FrameLayout) rootView, btnTrans, circleProgress, deleteAudio,
          playAudio, rightView, shareAudio, subTitle, swipeLayout, title, titleTranscript,
          viewContainer);
    }
    // Example: if btnTrans is found but circleProgress is not, id still equals
    // R.id.circleProgress. getResourceName then gives a name of the form
    // <package>:id/circleProgress, which ends the exception message. Only the first missing view
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
