/*
 * Wraps the view tree of the login_activity layout so callers reach its seventeen child views
 * through typed final fields instead of repeated id lookups. Instances come only from bind,
 * because the constructor is private. Both inflate overloads build the view tree and then hand its
 * root to bind. bind looks up every required child by id in a fixed order. It builds the object
 * only when all are found, and otherwise throws naming the first missing id. The fields are final,
 * so each keeps referring to the same view for the life of the binding.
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

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts it to ConstraintLayout,
   * so a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout btnGoogle;

  @NonNull
  public final ImageView btnShowPass;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final LinearLayout btnSignUp;

  @NonNull
  public final EditText enterEmail;

  @NonNull
  public final EditText enterPassWord;

  @NonNull
  public final TextView forgotPassWord;

  @NonNull
  public final TextView lbEmail;

  @NonNull
  public final TextView lbPassWord;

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
  public final LinearLayout viewLogin;

  /**
   * Found beneath the root by id, so it is never the same view that getRoot returns, since
   * findChildViewById skips the root itself.
   */
  @NonNull
  public final ConstraintLayout viewMain;

  /**
   * Receives only views that bind has already checked for null, so every public field is non-null
   * once an instance exists.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RelativeLayout btnGoogle, @NonNull ImageView btnShowPass,
      @NonNull AppCompatButton btnSignIn, @NonNull LinearLayout btnSignUp,
      @NonNull EditText enterEmail, @NonNull EditText enterPassWord,
      @NonNull TextView forgotPassWord, @NonNull TextView lbEmail, @NonNull TextView lbPassWord,
      @NonNull TextView lbSignIn, @NonNull LinearLayout lbor, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout viewBottom, @NonNull LinearLayout viewInput,
      @NonNull LinearLayout viewLogin, @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoogle = btnGoogle;
    this.btnShowPass = btnShowPass;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.enterEmail = enterEmail;
    this.enterPassWord = enterPassWord;
    this.forgotPassWord = forgotPassWord;
    this.lbEmail = lbEmail;
    this.lbPassWord = lbPassWord;
    this.lbSignIn = lbSignIn;
    this.lbor = lbor;
    this.progressBar = progressBar;
    this.viewBottom = viewBottom;
    this.viewInput = viewInput;
    this.viewLogin = viewLogin;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root's layout_ attributes are not turned into layout
   * params, and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so LayoutInflater returns the inflated root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child is missing the root is already attached to the
    // parent at the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the failing view; this
      // order decides which id is reported when several are missing.
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView and returns null when none matches;
      // a view of the wrong class with this id throws ClassCastException at this assignment
      // instead of breaking out.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      RelativeLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      // The id resource is btn_show_pass while the field is btnShowPass, so an error message
      // reports the resource name, not the field name.
      id = R.id.btn_show_pass;
      ImageView btnShowPass = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPass == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      LinearLayout btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.enterEmail;
      EditText enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      id = R.id.enterPassWord;
      EditText enterPassWord = ViewBindings.findChildViewById(rootView, id);
      if (enterPassWord == null) {
        break missingId;
      }

      id = R.id.forgotPassWord;
      TextView forgotPassWord = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassWord == null) {
        break missingId;
      }

      id = R.id.lbEmail;
      TextView lbEmail = ViewBindings.findChildViewById(rootView, id);
      if (lbEmail == null) {
        break missingId;
      }

      id = R.id.lbPassWord;
      TextView lbPassWord = ViewBindings.findChildViewById(rootView, id);
      if (lbPassWord == null) {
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

      id = R.id.viewLogin;
      LinearLayout viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      id = R.id.viewMain;
      ConstraintLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root cast is the last check made.
      return new LoginActivityBinding((ConstraintLayout) rootView, btnBack, btnGoogle, btnShowPass,
          btnSignIn, btnSignUp, enterEmail, enterPassWord, forgotPassWord, lbEmail, lbPassWord,
          lbSignIn, lbor, progressBar, viewBottom, viewInput, viewLogin, viewMain);
    }
    // Example: if the progressBar id were absent, twelve lookups pass, the thirteenth breaks with
    // id = R.id.progressBar, and getResourceName gives the package:id/progressBar form. The label
    // and this local share a name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise on the return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
