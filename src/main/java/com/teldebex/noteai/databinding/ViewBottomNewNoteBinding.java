/*
 * Holds typed references to the root ConstraintLayout and sixteen named views of the
 * view_bottom_new_note layout. One of them is kept as its own AiOptimizedBinding rather than as a
 * raw view. inflate builds the layout and passes its root to bind, and bind can also wrap a root
 * that already exists. bind looks up the fifteen plain views in order, then finds viewOptimized
 * and binds it through AiOptimizedBinding.bind before constructing this binding. A missing view
 * stops the sequence and produces a NullPointerException naming that id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ViewBottomNewNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The btn fields have different declared types: btnAI, btnAddBox, btnFlash and btnQuiz are
   * LinearLayouts, and the rest are ImageButtons. Code that handles them uniformly has to go
   * through their common View type.
   */
  @NonNull
  public final LinearLayout btnAI;

  @NonNull
  public final ImageButton btnAI22;

  @NonNull
  public final LinearLayout btnAddBox;

  @NonNull
  public final ImageButton btnBackFormat;

  @NonNull
  public final ImageButton btnBold;

  @NonNull
  public final LinearLayout btnFlash;

  @NonNull
  public final ImageButton btnItalic;

  @NonNull
  public final LinearLayout btnQuiz;

  @NonNull
  public final ImageButton btnStrike;

  @NonNull
  public final ImageButton btnSummarrize;

  @NonNull
  public final ImageButton btnUnderline;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView imvDiamondSummary;

  @NonNull
  public final LinearLayout viewBottom;

  /**
   * Holds the nested binding built from the view with id viewOptimized, not that view itself.
   */
  @NonNull
  public final AiOptimizedBinding viewOptimized;

  /**
   * Only bind calls this. There are eight ImageButton and five LinearLayout parameters, so the
   * order must match the field list exactly, because a swap would still compile.
   */
  private ViewBottomNewNoteBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAI,
      @NonNull ImageButton btnAI22, @NonNull LinearLayout btnAddBox,
      @NonNull ImageButton btnBackFormat, @NonNull ImageButton btnBold,
      @NonNull LinearLayout btnFlash, @NonNull ImageButton btnItalic,
      @NonNull LinearLayout btnQuiz, @NonNull ImageButton btnStrike,
      @NonNull ImageButton btnSummarrize, @NonNull ImageButton btnUnderline,
      @NonNull ImageButton btnUndo, @NonNull TextView dateTime,
      @NonNull ImageView imvDiamondSummary, @NonNull LinearLayout viewBottom,
      @NonNull AiOptimizedBinding viewOptimized) {
    this.rootView = rootView;
    this.btnAI = btnAI;
    this.btnAI22 = btnAI22;
    this.btnAddBox = btnAddBox;
    this.btnBackFormat = btnBackFormat;
    this.btnBold = btnBold;
    this.btnFlash = btnFlash;
    this.btnItalic = btnItalic;
    this.btnQuiz = btnQuiz;
    this.btnStrike = btnStrike;
    this.btnSummarrize = btnSummarrize;
    this.btnUnderline = btnUnderline;
    this.btnUndo = btnUndo;
    this.dateTime = dateTime;
    this.imvDiamondSummary = imvDiamondSummary;
    this.viewBottom = viewBottom;
    this.viewOptimized = viewOptimized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it. The
   * inflater never attaches, so it returns the layout root that bind expects.
   */
  @NonNull
  public static ViewBottomNewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_new_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNewNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id still set to it. For example, if btnFlash is absent,
    // the message names R.id.btnFlash, and no later view, viewOptimized included, is looked up.
    missingId: {
      id = R.id.btnAI;
      LinearLayout btnAI = ViewBindings.findChildViewById(rootView, id);
      if (btnAI == null) {
        break missingId;
      }

      id = R.id.btnAI22;
      ImageButton btnAI22 = ViewBindings.findChildViewById(rootView, id);
      if (btnAI22 == null) {
        break missingId;
      }

      id = R.id.btnAddBox;
      LinearLayout btnAddBox = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBox == null) {
        break missingId;
      }

      id = R.id.btnBackFormat;
      ImageButton btnBackFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFormat == null) {
        break missingId;
      }

      id = R.id.btnBold;
      ImageButton btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      LinearLayout btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnItalic;
      ImageButton btnItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = R.id.btnQuiz;
      LinearLayout btnQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnQuiz == null) {
        break missingId;
      }

      id = R.id.btnStrike;
      ImageButton btnStrike = ViewBindings.findChildViewById(rootView, id);
      if (btnStrike == null) {
        break missingId;
      }

      id = R.id.btnSummarrize;
      ImageButton btnSummarrize = ViewBindings.findChildViewById(rootView, id);
      if (btnSummarrize == null) {
        break missingId;
      }

      id = R.id.btnUnderline;
      ImageButton btnUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.imvDiamondSummary;
      ImageView imvDiamondSummary = ViewBindings.findChildViewById(rootView, id);
      if (imvDiamondSummary == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Found as a plain View because it is only handed on to AiOptimizedBinding.bind. The null
      // check comes first, so that call never receives null.
      id = R.id.viewOptimized;
      View viewOptimized = ViewBindings.findChildViewById(rootView, id);
      if (viewOptimized == null) {
        break missingId;
      }
      // Runs only after all fifteen other lookups succeed. Anything it throws is not caught here,
      // so it propagates out of bind instead of reaching the missing-id message below.
      AiOptimizedBinding binding_viewOptimized = AiOptimizedBinding.bind(viewOptimized);

      return new ViewBottomNewNoteBinding((ConstraintLayout) rootView, btnAI, btnAI22, btnAddBox,
          btnBackFormat, btnBold, btnFlash, btnItalic, btnQuiz, btnStrike, btnSummarrize,
          btnUnderline, btnUndo, dateTime, imvDiamondSummary, viewBottom, binding_viewOptimized);
    }
    // Reports the missing view by resource name rather than by numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
