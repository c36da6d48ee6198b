/*
 * Binds the menu_action_audio_item layout, a ConstraintLayout root with two LinearLayout entries,
 * a plain View and a text label, into typed final fields. inflate builds the tree and passes its
 * root to bind. bind looks up the four required ids in order. It returns a binding with every
 * field non-null, or throws naming the first missing id.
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

public final class MenuActionAudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnMenuCopyAudioItem;

  @NonNull
  public final LinearLayout btnMenuEditAudioItem;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup and can fail
   * only by being absent.
   */
  @NonNull
  public final View lineMenuNote;

  @NonNull
  public final TextView titlePinMenu;

  /**
   * Receives views that bind has already found, so no field can be null after construction.
   */
  private MenuActionAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnMenuCopyAudioItem, @NonNull LinearLayout btnMenuEditAudioItem,
      @NonNull View lineMenuNote, @NonNull TextView titlePinMenu) {
    this.rootView = rootView;
    this.btnMenuCopyAudioItem = btnMenuCopyAudioItem;
    this.btnMenuEditAudioItem = btnMenuEditAudioItem;
    this.lineMenuNote = lineMenuNote;
    this.titlePinMenu = titlePinMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActionAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; a given parent still
    // supplies its layout params, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.menu_action_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionAudioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is stored before each lookup so that after a break it names the absent view;
      // btnMenuCopyAudioItem is checked first and titlePinMenu last.
      id = R.id.btnMenuCopyAudioItem;
      LinearLayout btnMenuCopyAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuCopyAudioItem == null) {
        break missingId;
      }

      id = R.id.btnMenuEditAudioItem;
      LinearLayout btnMenuEditAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuEditAudioItem == null) {
        break missingId;
      }

      id = R.id.lineMenuNote;
      View lineMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (lineMenuNote == null) {
        break missingId;
      }

      id = R.id.titlePinMenu;
      TextView titlePinMenu = ViewBindings.findChildViewById(rootView, id);
      if (titlePinMenu == null) {
        break missingId;
      }

      return new MenuActionAudioItemBinding((ConstraintLayout) rootView, btnMenuCopyAudioItem,
          btnMenuEditAudioItem, lineMenuNote, titlePinMenu);
    }
    // Example: if only titlePinMenu were absent, three lookups pass, the fourth breaks with id =
    // R.id.titlePinMenu, and getResourceName turns that into the resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
