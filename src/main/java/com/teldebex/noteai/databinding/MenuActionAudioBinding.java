/*
 * Binds the menu_action_audio layout, a ConstraintLayout root with six LinearLayout entries and
 * two text labels, into typed final fields. The inflate overloads create the tree and pass its
 * root to bind. bind checks the eight required ids in a fixed order. It either returns a binding
 * whose fields are all non-null or throws naming the first absent id. Apart from these view
 * references the object holds no state.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class MenuActionAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout rather than a button class, so only View and ViewGroup methods, such as
   * setOnClickListener, are available on it.
   */
  @NonNull
  public final LinearLayout btnDeleteAudio;

  @NonNull
  public final LinearLayout btnDownTrans;

  @NonNull
  public final LinearLayout btnEditTitle;

  @NonNull
  public final LinearLayout btnSaveAudio;

  @NonNull
  public final LinearLayout btnShareAudio;

  @NonNull
  public final LinearLayout btnTranslateAudio;

  @NonNull
  public final TextView deleteMenuNote;

  @NonNull
  public final TextView titlePinMenu;

  private MenuActionAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDeleteAudio, @NonNull LinearLayout btnDownTrans,
      @NonNull LinearLayout btnEditTitle, @NonNull LinearLayout btnSaveAudio,
      @NonNull LinearLayout btnShareAudio, @NonNull LinearLayout btnTranslateAudio,
      @NonNull TextView deleteMenuNote, @NonNull TextView titlePinMenu) {
    this.rootView = rootView;
    this.btnDeleteAudio = btnDeleteAudio;
    this.btnDownTrans = btnDownTrans;
    this.btnEditTitle = btnEditTitle;
    this.btnSaveAudio = btnSaveAudio;
    this.btnShareAudio = btnShareAudio;
    this.btnTranslateAudio = btnTranslateAudio;
    this.deleteMenuNote = deleteMenuNote;
    this.titlePinMenu = titlePinMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are not turned into
    // layout params, and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActionAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the menu root; attaching, if asked, is done by the addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_action_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Setting id before each lookup lets a break report exactly the view that failed; the order
      // here, starting with btnDeleteAudio, picks which id is named when several are missing.
      id = R.id.btnDeleteAudio;
      LinearLayout btnDeleteAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAudio == null) {
        break missingId;
      }

      id = R.id.btnDownTrans;
      LinearLayout btnDownTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnDownTrans == null) {
        break missingId;
      }

      id = R.id.btnEditTitle;
      LinearLayout btnEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTitle == null) {
        break missingId;
      }

      id = R.id.btnSaveAudio;
      LinearLayout btnSaveAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAudio == null) {
        break missingId;
      }

      id = R.id.btnShareAudio;
      LinearLayout btnShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAudio == null) {
        break missingId;
      }

      id = R.id.btnTranslateAudio;
      LinearLayout btnTranslateAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateAudio == null) {
        break missingId;
      }

      id = R.id.deleteMenuNote;
      TextView deleteMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteMenuNote == null) {
        break missingId;
      }

      id = R.id.titlePinMenu;
      TextView titlePinMenu = ViewBindings.findChildViewById(rootView, id);
      if (titlePinMenu == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast to ConstraintLayout throws
      // ClassCastException if the layout root has another type.
      return new MenuActionAudioBinding((ConstraintLayout) rootView, btnDeleteAudio, btnDownTrans,
          btnEditTitle, btnSaveAudio, btnShareAudio, btnTranslateAudio, deleteMenuNote,
          titlePinMenu);
    }
    // Example: a layout without btnShareAudio passes four checks, breaks at the fifth with id =
    // R.id.btnShareAudio, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
