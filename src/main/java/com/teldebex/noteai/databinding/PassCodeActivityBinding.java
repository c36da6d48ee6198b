/*
 * Binds the pass_code_activity layout under a ConstraintLayout root, exposing fifteen child views:
 * btnBack, four ImageButtons dot1 to dot4, four EditTexts editText1 to editText4, the TextViews
 * forgotPass and titlePassCode, the ImageButton touchFinger, and the containers viewFinger,
 * viewHeader and viewOTP. The inflate overloads inflate the layout and pass its root to bind,
 * which alone constructs instances. bind resolves the IDs in the order the fields are declared and
 * throws a NullPointerException naming the first ID it cannot find. Every field is required, so a
 * layout lacking any one of them, such as viewFinger, cannot be bound by this class.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * View binding for the "pass_code_activity" layout.
 */
public final class PassCodeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  
  @NonNull
  public final ImageButton btnBack;

  
  /**
   * The four dots are separate fields rather than an array, so code that walks them must name each
   * one; bind requires all four.
   */
  @NonNull
  public final ImageButton dot1;

  
  @NonNull
  public final ImageButton dot2;

  
  @NonNull
  public final ImageButton dot3;

  
  @NonNull
  public final ImageButton dot4;

  
  /**
   * Likewise, the four EditTexts are distinct required fields, each with its own ID.
   */
  @NonNull
  public final EditText editText1;

  
  @NonNull
  public final EditText editText2;

  
  @NonNull
  public final EditText editText3;

  
  @NonNull
  public final EditText editText4;

  
  @NonNull
  public final TextView forgotPass;

  
  @NonNull
  public final TextView titlePassCode;

  
  @NonNull
  public final ImageButton touchFinger;

  
  @NonNull
  public final LinearLayout viewFinger;

  
  @NonNull
  public final ConstraintLayout viewHeader;

  
  @NonNull
  public final LinearLayout viewOTP;

  /**
   * Only stores references; validation has already been done in bind, which is its sole caller.
   */
  private PassCodeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton dot1, @NonNull ImageButton dot2,
      @NonNull ImageButton dot3, @NonNull ImageButton dot4, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull TextView forgotPass, @NonNull TextView titlePassCode,
      @NonNull ImageButton touchFinger, @NonNull LinearLayout viewFinger,
      @NonNull ConstraintLayout viewHeader, @NonNull LinearLayout viewOTP) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.forgotPass = forgotPass;
    this.titlePassCode = titlePassCode;
    this.touchFinger = touchFinger;
    this.viewFinger = viewFinger;
    this.viewHeader = viewHeader;
    this.viewOTP = viewOTP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does so when asked. This means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pass_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassCodeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and the lookups stop at the first null. After a break,
    // id therefore names exactly one view: the earliest missing one in the sequence that follows.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageButton dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageButton dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageButton dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      ImageButton dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.forgotPass;
      TextView forgotPass = ViewBindings.findChildViewById(rootView, id);
      if (forgotPass == null) {
        break missingId;
      }

      id = R.id.titlePassCode;
      TextView titlePassCode = ViewBindings.findChildViewById(rootView, id);
      if (titlePassCode == null) {
        break missingId;
      }

      id = R.id.touchFinger;
      ImageButton touchFinger = ViewBindings.findChildViewById(rootView, id);
      if (touchFinger == null) {
        break missingId;
      }

      id = R.id.viewFinger;
      LinearLayout viewFinger = ViewBindings.findChildViewById(rootView, id);
      if (viewFinger == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewOTP;
      LinearLayout viewOTP = ViewBindings.findChildViewById(rootView, id);
      if (viewOTP == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups succeeded. The cast means the layout root must be a
      // ConstraintLayout.
      return new PassCodeActivityBinding((ConstraintLayout) rootView, btnBack, dot1, dot2, dot3,
          dot4, editText1, editText2, editText3, editText4, forgotPass, titlePassCode, touchFinger,
          viewFinger, viewHeader, viewOTP);
    }
    // For example, with dot1 and dot2 present but dot3 absent, id is R.id.dot3 and the message
    // ends with com.teldebex.noteai:id/dot3; the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
