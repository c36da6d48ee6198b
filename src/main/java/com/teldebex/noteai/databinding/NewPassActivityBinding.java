/*
 * Wraps the view tree inflated from R.layout.new_pass_activity and holds its root ConstraintLayout
 * plus sixteen required children in final fields. inflate inflates the layout and delegates to
 * bind. bind looks up each child by id in a fixed order, stops at the first missing one and throws
 * a NullPointerException naming it, and otherwise builds the holder. Every lookup here yields a
 * plain view; unlike bindings that nest sub-layout bindings, this one keeps no nested binding
 * objects.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Instances are immutable: every field is final and set once in the private constructor, so this
 * object does not follow later changes to the view tree.
 */
public final class NewPassActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnChangePass;

  /**
   * Typed as RelativeLayout, not a Button, so callers get only ViewGroup methods from it, and
   * turning the XML element into another class would make the inferred cast in bind fail.
   */
  @NonNull
  public final RelativeLayout btnGoogle;

  /**
   * Typed as LinearLayout despite its name, for the same reason as btnGoogle.
   */
  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final ImageView btnShowNewPass;

  @NonNull
  public final ImageView btnShowRetypePass;

  @NonNull
  public final EditText enterPass;

  @NonNull
  public final EditText enterRetypePass;

  @NonNull
  public final TextView lbChangePass;

  @NonNull
  public final TextView lbPassWord;

  @NonNull
  public final TextView lbReTypePass;

  /**
   * Name kept exactly as the layout id lbor; it is a LinearLayout container, not a TextView like
   * the other lb fields.
   */
  @NonNull
  public final LinearLayout lbor;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final LinearLayout viewInput;

  @NonNull
  public final LinearLayout viewSignUp;

  /**
   * Private, so bind is the only source of instances; arguments match the field declaration order.
   */
  private NewPassActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnChangePass, @NonNull RelativeLayout btnGoogle,
      @NonNull LinearLayout btnLogin, @NonNull ImageView btnShowNewPass,
      @NonNull ImageView btnShowRetypePass, @NonNull EditText enterPass,
      @NonNull EditText enterRetypePass, @NonNull TextView lbChangePass,
      @NonNull TextView lbPassWord, @NonNull TextView lbReTypePass, @NonNull LinearLayout lbor,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout viewBottom,
      @NonNull LinearLayout viewInput, @NonNull LinearLayout viewSignUp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangePass = btnChangePass;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnShowNewPass = btnShowNewPass;
    this.btnShowRetypePass = btnShowRetypePass;
    this.enterPass = enterPass;
    this.enterRetypePass = enterRetypePass;
    this.lbChangePass = lbChangePass;
    this.lbPassWord = lbPassWord;
    this.lbReTypePass = lbReTypePass;
    this.lbor = lbor;
    this.progressBar = progressBar;
    this.viewBottom = viewBottom;
    this.viewInput = viewInput;
    this.viewSignUp = viewSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while still returning this layout's root, so bind gets the ConstraintLayout and
    // not parent.
    View root = inflater.inflate(R.layout.new_pass_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches beneath rootView without matching rootView itself. Each result is
   * cast to the type of its local variable, so a view of the wrong class under a listed id throws
   * ClassCastException at that line.
   */
  @NonNull
  public static NewPassActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break exits this labeled block with id still set to the failed lookup, and execution
    // drops to the throw below. For example, if every view up to enterPass exists but
    // enterRetypePass does not, id holds R.id.enterRetypePass and the eight lookups after it never
    // run.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangePass;
      AppCompatButton btnChangePass = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePass == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      RelativeLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // The layout ids here are snake_case (btn_show_new_pass, btn_show_retype_pass) while the
      // fields are camelCase, so search the layout by the id, not the field name.
      id = R.id.btn_show_new_pass;
      ImageView btnShowNewPass = ViewBindings.findChildViewById(rootView, id);
      if (btnShowNewPass == null) {
        break missingId;
      }

      id = R.id.btn_show_retype_pass;
      ImageView btnShowRetypePass = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRetypePass == null) {
        break missingId;
      }

      id = R.id.enterPass;
      EditText enterPass = ViewBindings.findChildViewById(rootView, id);
      if (enterPass == null) {
        break missingId;
      }

      id = R.id.enterRetypePass;
      EditText enterRetypePass = ViewBindings.findChildViewById(rootView, id);
      if (enterRetypePass == null) {
        break missingId;
      }

      id = R.id.lbChangePass;
      TextView lbChangePass = ViewBindings.findChildViewById(rootView, id);
      if (lbChangePass == null) {
        break missingId;
      }

      id = R.id.lbPassWord;
      TextView lbPassWord = ViewBindings.findChildViewById(rootView, id);
      if (lbPassWord == null) {
        break missingId;
      }

      id = R.id.lbReTypePass;
      TextView lbReTypePass = ViewBindings.findChildViewById(rootView, id);
      if (lbReTypePass == null) {
        break missingId;
      }

      id = R.id.lbor;
      LinearLayout lbor = ViewBindings.findChildViewById(rootView, id);
      if (lbor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewInput;
      LinearLayout viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      id = R.id.viewSignUp;
      LinearLayout viewSignUp = ViewBindings.findChildViewById(rootView, id);
      if (viewSignUp == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast to ConstraintLayout is the
      // last step that can still fail.
      return new NewPassActivityBinding((ConstraintLayout) rootView, btnBack, btnChangePass,
          btnGoogle, btnLogin, btnShowNewPass, btnShowRetypePass, enterPass, enterRetypePass,
          lbChangePass, lbPassWord, lbReTypePass, lbor, progressBar, viewBottom, viewInput,
          viewSignUp);
    }
    // getResourceName converts the failed id into its package:type/entry name, so the exception
    // text identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before an instance exists, so the @NonNull fields never hold null in any object a
    // caller receives.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
