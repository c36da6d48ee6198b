/*
 * Gives typed access to the twenty child views of the sign_up_activity layout. Both inflate
 * overloads inflate the layout without attaching it and pass its root to bind. bind looks up each
 * child by ID in a fixed order and throws for the first one that is missing. Otherwise it hands
 * them all to the private constructor, so the object holds only those references and exposes the
 * ConstraintLayout root through getRoot.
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

public final class SignUpActivityBinding implements ViewBinding {
  /**
   * The layout's root as passed to bind. It is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the R.id of the same name. Every field is
   * non-null once an instance exists, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout btnGoogle;

  @NonNull
  public final LinearLayout btnLogin;

  /**
   * Filled from R.id.btn_show_pass, a snake_case id unlike most others here; btnShowPassRetype
   * below likewise comes from R.id.btn_show_pass_retype.
   */
  @NonNull
  public final ImageView btnShowPass;

  @NonNull
  public final ImageView btnShowPassRetype;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final EditText enterEmail;

  @NonNull
  public final EditText enterName;

  @NonNull
  public final EditText enterPassWord;

  @NonNull
  public final EditText enterRetypePass;

  @NonNull
  public final TextView lbEmail;

  @NonNull
  public final TextView lbFullName;

  @NonNull
  public final TextView lbPassWord;

  @NonNull
  public final TextView lbReTypePass;

  @NonNull
  public final TextView lbSignIn;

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
   * Private, so bind is the only caller, and it passes only views it has already null-checked; the
   * constructor just stores them.
   */
  private SignUpActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RelativeLayout btnGoogle, @NonNull LinearLayout btnLogin,
      @NonNull ImageView btnShowPass, @NonNull ImageView btnShowPassRetype,
      @NonNull AppCompatButton btnSignUp, @NonNull EditText enterEmail,
      @NonNull EditText enterName, @NonNull EditText enterPassWord,
      @NonNull EditText enterRetypePass, @NonNull TextView lbEmail, @NonNull TextView lbFullName,
      @NonNull TextView lbPassWord, @NonNull TextView lbReTypePass, @NonNull TextView lbSignIn,
      @NonNull LinearLayout lbor, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout viewBottom, @NonNull LinearLayout viewInput,
      @NonNull LinearLayout viewSignUp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnShowPass = btnShowPass;
    this.btnShowPassRetype = btnShowPassRetype;
    this.btnSignUp = btnSignUp;
    this.enterEmail = enterEmail;
    this.enterName = enterName;
    this.enterPassWord = enterPassWord;
    this.enterRetypePass = enterRetypePass;
    this.lbEmail = lbEmail;
    this.lbFullName = lbFullName;
    this.lbPassWord = lbPassWord;
    this.lbReTypePass = lbReTypePass;
    this.lbSignIn = lbSignIn;
    this.lbor = lbor;
    this.progressBar = progressBar;
    this.viewBottom = viewBottom;
    this.viewInput = viewInput;
    this.viewSignUp = viewSignUp;
  }

  /**
   * Returns the root given to bind, narrowed from View to ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater generates no LayoutParams for the root from its layout_
   * attributes.
   */
  @NonNull
  public static SignUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. With true, LayoutInflater
    // would return parent instead of the layout's own root, and bind needs that root; a non-null
    // parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.sign_up_activity, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpActivityBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails and breaks out of the block, id still names
    // the missing view.
    int id;
    // Any break skips the constructor call and falls through to the error path below.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. A view of another class with this ID would throw ClassCastException on assignment.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      RelativeLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first failure. For example, if btnBack and
      // btnGoogle exist but btnLogin does not, the break leaves id = R.id.btnLogin and no later
      // view is searched.
      id = R.id.btnLogin;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_show_pass;
      ImageView btnShowPass = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPass == null) {
        break missingId;
      }

      id = R.id.btn_show_pass_retype;
      ImageView btnShowPassRetype = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassRetype == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.enterEmail;
      EditText enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      id = R.id.enterName;
      EditText enterName = ViewBindings.findChildViewById(rootView, id);
      if (enterName == null) {
        break missingId;
      }

      id = R.id.enterPassWord;
      EditText enterPassWord = ViewBindings.findChildViewById(rootView, id);
      if (enterPassWord == null) {
        break missingId;
      }

      id = R.id.enterRetypePass;
      EditText enterRetypePass = ViewBindings.findChildViewById(rootView, id);
      if (enterRetypePass == null) {
        break missingId;
      }

      id = R.id.lbEmail;
      TextView lbEmail = ViewBindings.findChildViewById(rootView, id);
      if (lbEmail == null) {
        break missingId;
      }

      id = R.id.lbFullName;
      TextView lbFullName = ViewBindings.findChildViewById(rootView, id);
      if (lbFullName == null) {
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

      id = R.id.lbSignIn;
      TextView lbSignIn = ViewBindings.findChildViewById(rootView, id);
      if (lbSignIn == null) {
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

      // Requires the root view to be a ConstraintLayout; any other root throws ClassCastException
      // here.
      return new SignUpActivityBinding((ConstraintLayout) rootView, btnBack, btnGoogle, btnLogin,
          btnShowPass, btnShowPassRetype, btnSignUp, enterEmail, enterName, enterPassWord,
          enterRetypePass, lbEmail, lbFullName, lbPassWord, lbReTypePass, lbSignIn, lbor,
          progressBar, viewBottom, viewInput, viewSignUp);
    }
    // getResourceName turns the int ID into its full name of the form package:id/entry, so the
    // message ends in :id/btnLogin in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so neither bind nor inflate declares a checked exception
    // for a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
