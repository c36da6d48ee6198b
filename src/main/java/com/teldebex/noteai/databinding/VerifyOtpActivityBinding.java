/*
 * Holds typed references to the root ConstraintLayout and fourteen named child views of the
 * verify_otp_activity layout, so callers read fields instead of searching the view tree. Callers
 * either use inflate, which builds R.layout.verify_otp_activity and passes the new root to bind,
 * or call bind on a root that already exists. bind looks up the fourteen views in a fixed order
 * and calls the private constructor only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Every field is final, so a binding never
 * changes after it is built.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class VerifyOtpActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose top element is another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor. bind refuses to build an instance when
   * any lookup returns null, so no field of a constructed binding is null.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnPrivacy;

  @NonNull
  public final LinearLayout btnResend;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnTerms;

  @NonNull
  public final TextView lbCountDown;

  @NonNull
  public final TextView lbEmail;

  @NonNull
  public final TextView lbOtpVerify;

  @NonNull
  public final TextView lbResend;

  @NonNull
  public final TextView lbSec;

  @NonNull
  public final TextView lbTerms;

  /**
   * Its id is R.id.otp_view, spelled differently from the field name, so the lookup in bind has to
   * keep using that id.
   */
  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout viewTimer;

  /**
   * Only bind calls this, and it passes views that have already passed a null check. Many
   * parameters share a type (three AppCompatButtons, six TextViews), so the argument order must
   * match the field list, because a swap would still compile.
   */
  private VerifyOtpActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnPrivacy, @NonNull LinearLayout btnResend,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnTerms,
      @NonNull TextView lbCountDown, @NonNull TextView lbEmail, @NonNull TextView lbOtpVerify,
      @NonNull TextView lbResend, @NonNull TextView lbSec, @NonNull TextView lbTerms,
      @NonNull OtpTextView otpView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout viewTimer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPrivacy = btnPrivacy;
    this.btnResend = btnResend;
    this.btnSubmit = btnSubmit;
    this.btnTerms = btnTerms;
    this.lbCountDown = lbCountDown;
    this.lbEmail = lbEmail;
    this.lbOtpVerify = lbOtpVerify;
    this.lbResend = lbResend;
    this.lbSec = lbSec;
    this.lbTerms = lbTerms;
    this.otpView = otpView;
    this.progressBar = progressBar;
    this.viewTimer = viewTimer;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are generated for the root.
   */
  @NonNull
  public static VerifyOtpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root rather than the
   * parent, which is the view bind needs; addView then attaches it explicitly. When attachToParent
   * is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static VerifyOtpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verify_otp_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyOtpActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the failed lookup. For example, if btnResend is absent, id equals
    // R.id.btnResend and none of the later lookups run.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      AppCompatButton btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnResend;
      LinearLayout btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      AppCompatButton btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.lbCountDown;
      TextView lbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lbCountDown == null) {
        break missingId;
      }

      id = R.id.lbEmail;
      TextView lbEmail = ViewBindings.findChildViewById(rootView, id);
      if (lbEmail == null) {
        break missingId;
      }

      id = R.id.lbOtpVerify;
      TextView lbOtpVerify = ViewBindings.findChildViewById(rootView, id);
      if (lbOtpVerify == null) {
        break missingId;
      }

      id = R.id.lbResend;
      TextView lbResend = ViewBindings.findChildViewById(rootView, id);
      if (lbResend == null) {
        break missingId;
      }

      id = R.id.lbSec;
      TextView lbSec = ViewBindings.findChildViewById(rootView, id);
      if (lbSec == null) {
        break missingId;
      }

      id = R.id.lbTerms;
      TextView lbTerms = ViewBindings.findChildViewById(rootView, id);
      if (lbTerms == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewTimer;
      LinearLayout viewTimer = ViewBindings.findChildViewById(rootView, id);
      if (viewTimer == null) {
        break missingId;
      }

      return new VerifyOtpActivityBinding((ConstraintLayout) rootView, btnBack, btnPrivacy,
          btnResend, btnSubmit, btnTerms, lbCountDown, lbEmail, lbOtpVerify, lbResend, lbSec,
          lbTerms, otpView, progressBar, viewTimer);
    }
    // Converts the numeric id into its resource name, so the exception message names the missing
    // view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
