/*
 * Binds the conversation-history layout. inflate builds R.layout.history_conversation_activity and
 * passes its root to bind. bind resolves six child views by id, among them a Lottie animation
 * view, a RecyclerView and two LinearLayouts, and stores them with the root. A missing id stops
 * binding with an exception naming that id, so no half-filled binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldebex.noteai.R;

public final class HistoryConversationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnHistory;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final LinearLayout viewEmpty;

  @NonNull
  public final LinearLayout viewHeader;

  private HistoryConversationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnHistory, @NonNull RecyclerView listHistory,
      @NonNull LinearLayout viewEmpty, @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
    this.listHistory = listHistory;
    this.viewEmpty = viewEmpty;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryConversationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryConversationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated ConstraintLayout itself; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.history_conversation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as its root is a ConstraintLayout whose descendants
   * hold all six ids.
   */
  @NonNull
  public static HistoryConversationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup is animationView, so a layout missing it and any later view reports
      // animationView.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.listHistory;
      RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // listHistory and viewEmpty are both required views, so removing either from the layout
      // makes bind throw instead of returning a partial binding.
      return new HistoryConversationActivityBinding((ConstraintLayout) rootView, animationView,
          btnBack, btnHistory, listHistory, viewEmpty, viewHeader);
    }
    // For example, a layout lacking btnHistory reports a name ending in id/btnHistory, and the
    // lookups for listHistory and the later ids are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
