/*
 * Gives typed access to the seven child views of the forgot_pass_activity layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout, optionally attach it, and pass the
 * root to bind. bind finds each child by id and throws on the first one that is absent, so a
 * returned binding has every field set.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ForgotPassActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; it is the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final EditText enterEmail;

  @NonNull
  public final TextView lbEmail;

  @NonNull
  public final TextView lbExplaint;

  @NonNull
  public final TextView lbSignIn;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only from bind, after all seven lookups have succeeded.
   */
  private ForgotPassActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatButton btnSendCode,
      @NonNull EditText enterEmail, @NonNull TextView lbEmail, @NonNull TextView lbExplaint,
      @NonNull TextView lbSignIn, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendCode = btnSendCode;
    this.enterEmail = enterEmail;
    this.lbEmail = lbEmail;
    this.lbExplaint = lbExplaint;
    this.lbSignIn = lbSignIn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent with attachToParent false.
   */
  @NonNull
  public static ForgotPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ForgotPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.forgot_pass_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast needs a ConstraintLayout root; any other root type throws ClassCastException.
   */
  @NonNull
  public static ForgotPassActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    // Checks run from btnBack to progressBar; a layout lacking both lbEmail and progressBar fails
    // at lbEmail, the earlier of the two.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.enterEmail;
      EditText enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      id = R.id.lbEmail;
      TextView lbEmail = ViewBindings.findChildViewById(rootView, id);
      if (lbEmail == null) {
        break missingId;
      }

      id = R.id.lbExplaint;
      TextView lbExplaint = ViewBindings.findChildViewById(rootView, id);
      if (lbExplaint == null) {
        break missingId;
      }

      id = R.id.lbSignIn;
      TextView lbSignIn = ViewBindings.findChildViewById(rootView, id);
      if (lbSignIn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ForgotPassActivityBinding((ConstraintLayout) rootView, btnBack, btnSendCode,
          enterEmail, lbEmail, lbExplaint, lbSignIn, progressBar);
    }
    // id still holds the id that failed, because each lookup assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
