/*
 * Binds the views of the setting_activity layout to typed, non-null fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id, fails on the first one that is absent, and only
 * then calls the private constructor. Callers that already hold an inflated tree can call bind
 * directly, and getRoot returns the top ConstraintLayout to show as the screen. The object keeps
 * no state beyond the final view references it takes once in bind.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, through the private constructor, so every public field below has
 * already been checked against null.
 */
public final class SettingActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named in camel case from the layout id bg_diamond; each other field has exactly the name of
   * its id.
   */
  @NonNull
  public final LinearLayout bgDiamond;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnDarkMode;

  @NonNull
  public final LinearLayout btnFeedBack;

  @NonNull
  public final LinearLayout btnHelp;

  @NonNull
  public final LinearLayout btnLock;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final LinearLayout btnPolicy;

  @NonNull
  public final LinearLayout btnRate;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final CircleImageView btnSyncNote;

  @NonNull
  public final LinearLayout btnTerms;

  @NonNull
  public final TextView email;

  @NonNull
  public final CircleImageView iconWarning;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView lbIdUserQon;

  @NonNull
  public final TextView lbSync;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final CardView viewIAP;

  @NonNull
  public final CardView viewLogin;

  @NonNull
  public final LinearLayout viewTextSync;

  /**
   * Only stores the references and checks nothing, because bind has already rejected null for each
   * one.
   */
  private SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgDiamond, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnDarkMode, @NonNull LinearLayout btnFeedBack,
      @NonNull LinearLayout btnHelp, @NonNull LinearLayout btnLock, @NonNull ImageButton btnNext,
      @NonNull LinearLayout btnPolicy, @NonNull LinearLayout btnRate, @NonNull LinearLayout btnShare,
      @NonNull CircleImageView btnSyncNote, @NonNull LinearLayout btnTerms, @NonNull TextView email,
      @NonNull CircleImageView iconWarning, @NonNull CircleImageView imageView,
      @NonNull LinearLayout language, @NonNull TextView lbIdUserQon, @NonNull TextView lbSync,
      @NonNull TextView name, @NonNull TextView versionName,
      @NonNull ConstraintLayout viewHeader, @NonNull CardView viewIAP, @NonNull CardView viewLogin,
      @NonNull LinearLayout viewTextSync) {
    this.rootView = rootView;
    this.bgDiamond = bgDiamond;
    this.btnBack = btnBack;
    this.btnDarkMode = btnDarkMode;
    this.btnFeedBack = btnFeedBack;
    this.btnHelp = btnHelp;
    this.btnLock = btnLock;
    this.btnNext = btnNext;
    this.btnPolicy = btnPolicy;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.btnSyncNote = btnSyncNote;
    this.btnTerms = btnTerms;
    this.email = email;
    this.iconWarning = iconWarning;
    this.imageView = imageView;
    this.language = language;
    this.lbIdUserQon = lbIdUserQon;
    this.lbSync = lbSync;
    this.name = name;
    this.versionName = versionName;
    this.viewHeader = viewHeader;
    this.viewIAP = viewIAP;
    this.viewLogin = viewLogin;
    this.viewTextSync = viewTextSync;
  }

  /**
   * Returns the same view that bind received, which is the one to attach to a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout attributes on the root view are not resolved against any
   * container and nothing is attached; the caller must add getRoot itself.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent can still supply LayoutParams while
    // the call returns the layout's own root rather than the parent, which is the view bind must
    // cast and search.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    // Adding the view afterwards has the same effect as attaching during inflation, while root
    // still refers to the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order, so when several views are absent the message names only the
   * first; for example, with btnBack and email both absent, the error cites btnBack and email is
   * never looked up.
   */
  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_diamond;
      // findChildViewById returns null when no view below rootView carries the id; the typed local
      // casts the result, so a view of another class under this id throws a ClassCastException
      // here instead of breaking out.
      LinearLayout bgDiamond = ViewBindings.findChildViewById(rootView, id);
      if (bgDiamond == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDarkMode;
      LinearLayout btnDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDarkMode == null) {
        break missingId;
      }

      id = R.id.btnFeedBack;
      LinearLayout btnFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedBack == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      LinearLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnLock;
      LinearLayout btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      LinearLayout btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnRate;
      LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSyncNote;
      CircleImageView btnSyncNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncNote == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      LinearLayout btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.iconWarning;
      CircleImageView iconWarning = ViewBindings.findChildViewById(rootView, id);
      if (iconWarning == null) {
        break missingId;
      }

      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.lbIdUserQon;
      TextView lbIdUserQon = ViewBindings.findChildViewById(rootView, id);
      if (lbIdUserQon == null) {
        break missingId;
      }

      id = R.id.lbSync;
      TextView lbSync = ViewBindings.findChildViewById(rootView, id);
      if (lbSync == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewIAP;
      CardView viewIAP = ViewBindings.findChildViewById(rootView, id);
      if (viewIAP == null) {
        break missingId;
      }

      id = R.id.viewLogin;
      CardView viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      id = R.id.viewTextSync;
      LinearLayout viewTextSync = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSync == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the cast of rootView to
      // ConstraintLayout is the last check that can fail.
      return new SettingActivityBinding((ConstraintLayout) rootView, bgDiamond, btnBack,
          btnDarkMode, btnFeedBack, btnHelp, btnLock, btnNext, btnPolicy, btnRate, btnShare,
          btnSyncNote, btnTerms, email, iconWarning, imageView, language, lbIdUserQon, lbSync, name,
          versionName, viewHeader, viewIAP, viewLogin, viewTextSync);
    }
    // getResourceName yields the full form, for example com.teldebex.noteai:id/btnBack, so the
    // message names package and type as well as the entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames a required id therefore fails inside bind, with the id
    // named, before any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
