/*
 * Holds typed references to the root ConstraintLayout and five named views of the
 * view_ask_ai_new_note layout. inflate builds that layout and passes the root to bind, while bind
 * on its own wraps an existing root. bind finds the five views in order and constructs the binding
 * only if every one is present. The first missing id is reported in a NullPointerException.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ViewAskAiNewNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout animationCreating;

  @NonNull
  public final ImageButton btnSendAI;

  @NonNull
  public final EditText titleAI;

  /**
   * viewAskAI and viewStopApi are both ConstraintLayouts found beneath the root, so they are
   * separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewAskAI;

  @NonNull
  public final ConstraintLayout viewStopApi;

  /**
   * Only bind calls this, so every argument has already passed a null check. The two
   * ConstraintLayout parameters must not be swapped, because the compiler would not catch it.
   */
  private ViewAskAiNewNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout animationCreating, @NonNull ImageButton btnSendAI,
      @NonNull EditText titleAI, @NonNull ConstraintLayout viewAskAI,
      @NonNull ConstraintLayout viewStopApi) {
    this.rootView = rootView;
    this.animationCreating = animationCreating;
    this.btnSendAI = btnSendAI;
    this.titleAI = titleAI;
    this.viewAskAI = viewAskAI;
    this.viewStopApi = viewStopApi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskAiNewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. The inflater is told not to attach, so
   * it returns the layout root itself.
   */
  @NonNull
  public static ViewAskAiNewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ask_ai_new_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAskAiNewNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves id on the failed lookup. For example, a missing titleAI reports R.id.titleAI
    // before viewAskAI is ever looked up.
    missingId: {
      id = R.id.animationCreating;
      RelativeLayout animationCreating = ViewBindings.findChildViewById(rootView, id);
      if (animationCreating == null) {
        break missingId;
      }

      id = R.id.btnSendAI;
      ImageButton btnSendAI = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAI == null) {
        break missingId;
      }

      id = R.id.titleAI;
      EditText titleAI = ViewBindings.findChildViewById(rootView, id);
      if (titleAI == null) {
        break missingId;
      }

      id = R.id.viewAskAI;
      ConstraintLayout viewAskAI = ViewBindings.findChildViewById(rootView, id);
      if (viewAskAI == null) {
        break missingId;
      }

      id = R.id.viewStopApi;
      ConstraintLayout viewStopApi = ViewBindings.findChildViewById(rootView, id);
      if (viewStopApi == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ViewAskAiNewNoteBinding((ConstraintLayout) rootView, animationCreating, btnSendAI,
          titleAI, viewAskAI, viewStopApi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
