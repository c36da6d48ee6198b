/*
 * Binds the views of the settings_fragment layout to typed, non-null fields, following the same
 * inflate, bind and constructor path as SettingActivityBinding. The inflate overloads build the
 * tree and pass its root to bind. bind looks up twenty-five required ids in field order and throws
 * on the first one that is absent, so the private constructor only ever receives real views.
 * Compared with the activity binding, there is no btnBack, viewLogin is typed MaterialCardView,
 * and viewNoteAI and viewUnlimited are added, so the settings_fragment layout has to supply these
 * ids with these types.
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

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is non-null and fixed once bind returns; the only way to create an instance
 * is through bind.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the id bg_diamond; every other field has the same name as its id.
   */
  @NonNull
  public final LinearLayout bgDiamond;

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

  /**
   * Typed MaterialCardView, so a plain CardView under the viewLogin id would fail the cast in
   * bind, although SettingActivityBinding accepts one.
   */
  @NonNull
  public final MaterialCardView viewLogin;

  @NonNull
  public final LinearLayout viewNoteAI;

  @NonNull
  public final LinearLayout viewTextSync;

  @NonNull
  public final LinearLayout viewUnlimited;

  /**
   * Stores the references without checks, since bind has already rejected null for each of them.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgDiamond, @NonNull LinearLayout btnDarkMode,
      @NonNull LinearLayout btnFeedBack, @NonNull LinearLayout btnHelp,
      @NonNull LinearLayout btnLock, @NonNull ImageButton btnNext,
      @NonNull LinearLayout btnPolicy, @NonNull LinearLayout btnRate, @NonNull LinearLayout btnShare,
      @NonNull CircleImageView btnSyncNote, @NonNull LinearLayout btnTerms, @NonNull TextView email,
      @NonNull CircleImageView iconWarning, @NonNull CircleImageView imageView,
      @NonNull LinearLayout language, @NonNull TextView lbIdUserQon, @NonNull TextView lbSync,
      @NonNull TextView name, @NonNull TextView versionName,
      @NonNull ConstraintLayout viewHeader, @NonNull CardView viewIAP,
      @NonNull MaterialCardView viewLogin, @NonNull LinearLayout viewNoteAI,
      @NonNull LinearLayout viewTextSync, @NonNull LinearLayout viewUnlimited) {
    this.rootView = rootView;
    this.bgDiamond = bgDiamond;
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
    this.viewNoteAI = viewNoteAI;
    this.viewTextSync = viewTextSync;
    this.viewUnlimited = viewUnlimited;
  }

  /**
   * Returns the ConstraintLayout that bind was given, which is the view a fragment hands back as
   * its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with null, parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the call returns the layout's own root and not the
    // parent; bind depends on that for its cast.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // Attaching here gives the same result as inflating with attachment, while root still refers
    // to the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id that is missing ends the search; for example, if viewNoteAI and viewUnlimited are
   * both absent, only viewNoteAI is reported and viewUnlimited is never looked up.
   */
  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_diamond;
      // Returns null when no view beneath rootView has the id; assigning the result to a typed
      // local casts it, so a view of the wrong class throws a ClassCastException here rather than
      // leaving the block.
      LinearLayout bgDiamond = ViewBindings.findChildViewById(rootView, id);
      if (bgDiamond == null) {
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
      MaterialCardView viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      id = R.id.viewNoteAI;
      LinearLayout viewNoteAI = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteAI == null) {
        break missingId;
      }

      id = R.id.viewTextSync;
      LinearLayout viewTextSync = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSync == null) {
        break missingId;
      }

      id = R.id.viewUnlimited;
      LinearLayout viewUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlimited == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view; the root cast is the one check
      // still left.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, bgDiamond, btnDarkMode,
          btnFeedBack, btnHelp, btnLock, btnNext, btnPolicy, btnRate, btnShare, btnSyncNote,
          btnTerms, email, iconWarning, imageView, language, lbIdUserQon, lbSync, name, versionName,
          viewHeader, viewIAP, viewLogin, viewNoteAI, viewTextSync, viewUnlimited);
    }
    // Gives the full resource name, for example com.teldebex.noteai:id/viewNoteAI, for the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view with a NullPointerException, so a broken layout fails inside bind
    // and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
