/*
 * Collects the thirteen required views of dialog_finish_call_api into public final fields: seven
 * ImageView or TextView controls, a RecyclerView, an EditText and four container layouts. Both
 * inflate overloads inflate that layout and route the root into bind, which resolves every id in a
 * fixed order and builds the binding only if none is absent. The binding holds references only; it
 * sets no listeners, adapters or text.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DialogFinishCallApiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClose and btnCopy are ImageView while the other btn fields are TextView, so the layout must
   * use those classes for these ids.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final TextView btnCreateNote;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnInsertBelow;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final RecyclerView listCmd;

  @NonNull
  public final EditText textGetAnswerAI;

  @NonNull
  public final ConstraintLayout viewAI;

  @NonNull
  public final LinearLayout viewAISuggestion;

  @NonNull
  public final LinearLayout viewCmd;

  @NonNull
  public final ConstraintLayout viewGetAnswerAI;

  private DialogFinishCallApiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnContinue, @NonNull ImageView btnCopy,
      @NonNull TextView btnCreateNote, @NonNull TextView btnDone, @NonNull TextView btnInsertBelow,
      @NonNull TextView btnTryAgain, @NonNull RecyclerView listCmd,
      @NonNull EditText textGetAnswerAI, @NonNull ConstraintLayout viewAI,
      @NonNull LinearLayout viewAISuggestion, @NonNull LinearLayout viewCmd,
      @NonNull ConstraintLayout viewGetAnswerAI) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnCopy = btnCopy;
    this.btnCreateNote = btnCreateNote;
    this.btnDone = btnDone;
    this.btnInsertBelow = btnInsertBelow;
    this.btnTryAgain = btnTryAgain;
    this.listCmd = listCmd;
    this.textGetAnswerAI = textGetAnswerAI;
    this.viewAI = viewAI;
    this.viewAISuggestion = viewAISuggestion;
    this.viewCmd = viewCmd;
    this.viewGetAnswerAI = viewGetAnswerAI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishCallApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach: the root comes back
    // detached, without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishCallApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the root itself; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.dialog_finish_call_api, parent, false);
    // attachToParent true with a null parent is not supported, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishCallApiBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each of the thirteen lookups writes id before searching, and a null result breaks to the
    // throw. A view found under the wrong class fails at its assignment with ClassCastException
    // instead.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnCreateNote;
      TextView btnCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNote == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnInsertBelow;
      TextView btnInsertBelow = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertBelow == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      TextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.listCmd;
      // findChildViewById searches beneath rootView, not rootView itself, so none of these ids may
      // sit on the root element.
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

      // Reached only when all thirteen references are non-null; the root cast needs a
      // ConstraintLayout root element.
      return new DialogFinishCallApiBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          btnCopy, btnCreateNote, btnDone, btnInsertBelow, btnTryAgain, listCmd, textGetAnswerAI,
          viewAI, viewAISuggestion, viewCmd, viewGetAnswerAI);
    }
    // Example: if only viewCmd is absent, the first eleven lookups pass, the twelfth breaks out,
    // and viewGetAnswerAI is never checked. The message then ends with a name of the form
    // package:id/viewCmd.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name rather than the raw integer id, so the
    // message is readable without consulting R.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
