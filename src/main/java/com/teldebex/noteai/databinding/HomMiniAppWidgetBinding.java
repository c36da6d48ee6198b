/*
 * Binds the compact home widget layout R.layout.hom_mini_app_widget, whose root is a
 * RelativeLayout. bind resolves four ImageButtons and one LinearLayout by id and stores them for
 * the caller. Both inflate overloads end in bind, so the same checks apply whether the tree is
 * built here or elsewhere. A missing id throws before any binding object is created.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class HomMiniAppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAIMiniWidget;

  @NonNull
  public final ImageButton btnNewNoteMini;

  @NonNull
  public final ImageButton btnVoiceMiniWidget;

  @NonNull
  public final LinearLayout viewAskAI;

  /**
   * viewMiniSearch is typed ImageButton, like the three btn fields, while viewAskAI is the only
   * LinearLayout; bind expects exactly these types at their ids.
   */
  @NonNull
  public final ImageButton viewMiniSearch;

  private HomMiniAppWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAIMiniWidget, @NonNull ImageButton btnNewNoteMini,
      @NonNull ImageButton btnVoiceMiniWidget, @NonNull LinearLayout viewAskAI,
      @NonNull ImageButton viewMiniSearch) {
    this.rootView = rootView;
    this.btnAIMiniWidget = btnAIMiniWidget;
    this.btnNewNoteMini = btnNewNoteMini;
    this.btnVoiceMiniWidget = btnVoiceMiniWidget;
    this.viewAskAI = viewAskAI;
    this.viewMiniSearch = viewMiniSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomMiniAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomMiniAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not added to parent at this point. parent only supplies LayoutParams,
    // and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.hom_mini_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomMiniAppWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Five lookups run in the order btnAIMiniWidget, btnNewNoteMini, btnVoiceMiniWidget,
    // viewAskAI, viewMiniSearch. If both btnNewNoteMini and viewAskAI were absent, the error would
    // name btnNewNoteMini.
    missingId: {
      id = R.id.btnAIMiniWidget;
      ImageButton btnAIMiniWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnAIMiniWidget == null) {
        break missingId;
      }

      id = R.id.btnNewNoteMini;
      ImageButton btnNewNoteMini = ViewBindings.findChildViewById(rootView, id);
      if (btnNewNoteMini == null) {
        break missingId;
      }

      id = R.id.btnVoiceMiniWidget;
      ImageButton btnVoiceMiniWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceMiniWidget == null) {
        break missingId;
      }

      id = R.id.viewAskAI;
      LinearLayout viewAskAI = ViewBindings.findChildViewById(rootView, id);
      if (viewAskAI == null) {
        break missingId;
      }

      id = R.id.viewMiniSearch;
      ImageButton viewMiniSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewMiniSearch == null) {
        break missingId;
      }

      // The cast requires the bound view to be the RelativeLayout root of this layout.
      return new HomMiniAppWidgetBinding((RelativeLayout) rootView, btnAIMiniWidget,
          btnNewNoteMini, btnVoiceMiniWidget, viewAskAI, viewMiniSearch);
    }
    // id still holds the value assigned just before the failed lookup, so the message names the
    // view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
