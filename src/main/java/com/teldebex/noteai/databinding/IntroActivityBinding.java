/*
 * Holds typed references to the views of the intro_activity layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload creates the layout and passes its
 * root to bind. bind can also be called directly on a view that was inflated elsewhere. It finds
 * each required child by id and only then builds the instance. Every field is final and set once
 * in the private constructor, so an instance keeps pointing at one view tree. A missing child
 * makes bind throw instead of returning a partial binding.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teldebex.noteai.R;

public final class IntroActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView imvLeft;

  @NonNull
  public final ImageView imvRight;

  @NonNull
  public final TextView lbSubtitle;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final ConstraintLayout viewNewIntro;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout viewText;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private IntroActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnContinue,
      @NonNull ImageView imvLeft, @NonNull ImageView imvRight, @NonNull TextView lbSubtitle,
      @NonNull TextView lbTitle, @NonNull ConstraintLayout viewNewIntro,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout viewText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imvLeft = imvLeft;
    this.imvRight = imvRight;
    this.lbSubtitle = lbSubtitle;
    this.lbTitle = lbTitle;
    this.viewNewIntro = viewNewIntro;
    this.viewPager = viewPager;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root LinearLayout is the view a caller passes to setContentView or adds to a container.
    return rootView;
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lets the inflater build layout params for the root without attaching
    // it. Attaching is done by addView only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.intro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, if btnContinue is found but imvLeft is not, id equals R.id.imvLeft and the later
    // views are never searched.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imvLeft;
      ImageView imvLeft = ViewBindings.findChildViewById(rootView, id);
      if (imvLeft == null) {
        break missingId;
      }

      id = R.id.imvRight;
      ImageView imvRight = ViewBindings.findChildViewById(rootView, id);
      if (imvRight == null) {
        break missingId;
      }

      id = R.id.lbSubtitle;
      TextView lbSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lbSubtitle == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.view_new_intro;
      ConstraintLayout viewNewIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewNewIntro == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewText;
      LinearLayout viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IntroActivityBinding((LinearLayout) rootView, btnContinue, imvLeft, imvRight,
          lbSubtitle, lbTitle, viewNewIntro, viewPager, viewText);
    }
    // getResourceName turns the numeric id into a package:id/name string, so the message names the
    // missing view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
