/*
 * Binds the full home widget layout R.layout.home_app_widget. bind resolves four ImageButtons, a
 * LinearLayout and a ListView beneath a RelativeLayout root and hands them to the private
 * constructor. Both inflate overloads end in bind, and the one-argument form passes no parent.
 * Either a complete binding is returned or an exception names the first id not found, so callers
 * need no null checks on the public fields.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class HomeAppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAIWidget;

  @NonNull
  public final ImageButton btnCheckListWidget;

  @NonNull
  public final ImageButton btnNewNoteWidget;

  @NonNull
  public final ImageButton btnVoiceWidget;

  @NonNull
  public final LinearLayout viewEmptyWidget;

  /**
   * viewWidgetNote and viewEmptyWidget are both required, so bind fails if the layout drops either
   * one.
   */
  @NonNull
  public final ListView viewWidgetNote;

  private HomeAppWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAIWidget, @NonNull ImageButton btnCheckListWidget,
      @NonNull ImageButton btnNewNoteWidget, @NonNull ImageButton btnVoiceWidget,
      @NonNull LinearLayout viewEmptyWidget, @NonNull ListView viewWidgetNote) {
    this.rootView = rootView;
    this.btnAIWidget = btnAIWidget;
    this.btnCheckListWidget = btnCheckListWidget;
    this.btnNewNoteWidget = btnNewNoteWidget;
    this.btnVoiceWidget = btnVoiceWidget;
    this.viewEmptyWidget = viewEmptyWidget;
    this.viewWidgetNote = viewWidgetNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout_* sizing is not turned into LayoutParams, so the caller
   * must size the view when adding it somewhere.
   */
  @NonNull
  public static HomeAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose root is a RelativeLayout carrying all six ids. Extra views in the tree
   * are ignored, because only these ids are searched.
   */
  @NonNull
  public static HomeAppWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAIWidget;
      ImageButton btnAIWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnAIWidget == null) {
        break missingId;
      }

      id = R.id.btnCheckListWidget;
      ImageButton btnCheckListWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckListWidget == null) {
        break missingId;
      }

      id = R.id.btnNewNoteWidget;
      ImageButton btnNewNoteWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnNewNoteWidget == null) {
        break missingId;
      }

      id = R.id.btnVoiceWidget;
      ImageButton btnVoiceWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceWidget == null) {
        break missingId;
      }

      id = R.id.viewEmptyWidget;
      LinearLayout viewEmptyWidget = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyWidget == null) {
        break missingId;
      }

      id = R.id.viewWidgetNote;
      ListView viewWidgetNote = ViewBindings.findChildViewById(rootView, id);
      if (viewWidgetNote == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; all six views were checked for
      // null just above.
      return new HomeAppWidgetBinding((RelativeLayout) rootView, btnAIWidget, btnCheckListWidget,
          btnNewNoteWidget, btnVoiceWidget, viewEmptyWidget, viewWidgetNote);
    }
    // For example, a tree missing only viewWidgetNote passes the first five checks and reports a
    // name ending in id/viewWidgetNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
