/*
 * Holds typed references to the root ConstraintLayout and nine named views of the view_ai_include
 * layout, covering nested containers as well as the controls inside them. inflate builds the
 * layout from R.layout.view_ai_include and passes the root to bind, and bind can also wrap a root
 * that is already in a hierarchy. bind finds all nine views in a fixed order before calling the
 * private constructor. It throws a NullPointerException naming the first id it could not find.
 * Field values never change after construction.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ViewAiIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final RecyclerView listCmd;

  @NonNull
  public final EditText textGetAnswerAI;

  /**
   * viewAI and viewGetAnswerAI are ConstraintLayouts found by searching beneath the root, so they
   * are separate objects from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewAI;

  @NonNull
  public final LinearLayout viewAISuggestion;

  @NonNull
  public final LinearLayout viewCmd;

  @NonNull
  public final ConstraintLayout viewGetAnswerAI;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this. Several parameters share a type (two ImageViews, two LinearLayouts,
   * three ConstraintLayouts), so the order must match the field list exactly.
   */
  private ViewAiIncludeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnCopy, @NonNull RecyclerView listCmd,
      @NonNull EditText textGetAnswerAI, @NonNull ConstraintLayout viewAI,
      @NonNull LinearLayout viewAISuggestion, @NonNull LinearLayout viewCmd,
      @NonNull ConstraintLayout viewGetAnswerAI, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.listCmd = listCmd;
    this.textGetAnswerAI = textGetAnswerAI;
    this.viewAI = viewAI;
    this.viewAISuggestion = viewAISuggestion;
    this.viewCmd = viewCmd;
    this.viewGetAnswerAI = viewGetAnswerAI;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it. The
   * inflater itself never attaches, so it returns the layout root for bind.
   */
  @NonNull
  public static ViewAiIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiIncludeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out with id set to that view, so only the first missing view in this
    // order is reported. For example, if listCmd is absent, textGetAnswerAI and the later views
    // are never searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.listCmd;
      RecyclerView listCmd = ViewBindings.findChildViewById(rootView, id);
      if (listCmd == null) {
        break missingId;
      }

      id = R.id.textGetAnswerAI;
      EditText textGetAnswerAI = ViewBindings.findChildViewById(rootView, id);
      if (textGetAnswerAI == null) {
        break missingId;
      }

      id = R.id.viewAI;
      ConstraintLayout viewAI = ViewBindings.findChildViewById(rootView, id);
      if (viewAI == null) {
        break missingId;
      }

      id = R.id.viewAISuggestion;
      LinearLayout viewAISuggestion = ViewBindings.findChildViewById(rootView, id);
      if (viewAISuggestion == null) {
        break missingId;
      }

      id = R.id.viewCmd;
      LinearLayout viewCmd = ViewBindings.findChildViewById(rootView, id);
      if (viewCmd == null) {
        break missingId;
      }

      id = R.id.viewGetAnswerAI;
      ConstraintLayout viewGetAnswerAI = ViewBindings.findChildViewById(rootView, id);
      if (viewGetAnswerAI == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewAiIncludeBinding((ConstraintLayout) rootView, btnClose, btnCopy, listCmd,
          textGetAnswerAI, viewAI, viewAISuggestion, viewCmd, viewGetAnswerAI, viewLine);
    }
    // getResourceName turns the id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
