/*
 * Gives typed access to the menu_switch_ai layout: two LinearLayout rows, three ImageButtons and a
 * TextView, each held in a final field. Both inflate overloads end in bind. bind looks up every
 * child by id below the root and builds the instance only when all six are found; otherwise it
 * throws, naming the first id it could not find. The object holds only these view references,
 * which are fixed when it is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class MenuSwitchAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAINoteMenu;

  @NonNull
  public final LinearLayout btnGPT4oMenu;

  @NonNull
  public final ImageButton iconAiNoteMenu;

  @NonNull
  public final ImageButton iconGPT4oMenu;

  @NonNull
  public final ImageButton iconProSwitchAI;

  @NonNull
  public final TextView titlePinMenu;

  private MenuSwitchAiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAINoteMenu,
      @NonNull LinearLayout btnGPT4oMenu, @NonNull ImageButton iconAiNoteMenu,
      @NonNull ImageButton iconGPT4oMenu, @NonNull ImageButton iconProSwitchAI,
      @NonNull TextView titlePinMenu) {
    this.rootView = rootView;
    this.btnAINoteMenu = btnAINoteMenu;
    this.btnGPT4oMenu = btnGPT4oMenu;
    this.iconAiNoteMenu = iconAiNoteMenu;
    this.iconGPT4oMenu = iconGPT4oMenu;
    this.iconProSwitchAI = iconProSwitchAI;
    this.titlePinMenu = titlePinMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSwitchAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSwitchAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller wants attaching, so the returned
    // view is the layout's own root that bind casts, not the parent; the view is then attached by
    // hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.menu_switch_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSwitchAiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves exactly the failing id. If
      // btnAINoteMenu and titlePinMenu were both absent, the message would name btnAINoteMenu
      // because it is checked first.
      id = R.id.btnAINoteMenu;
      LinearLayout btnAINoteMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnAINoteMenu == null) {
        break missingId;
      }

      id = R.id.btnGPT4oMenu;
      LinearLayout btnGPT4oMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnGPT4oMenu == null) {
        break missingId;
      }

      id = R.id.iconAiNoteMenu;
      ImageButton iconAiNoteMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconAiNoteMenu == null) {
        break missingId;
      }

      id = R.id.iconGPT4oMenu;
      ImageButton iconGPT4oMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconGPT4oMenu == null) {
        break missingId;
      }

      id = R.id.iconProSwitchAI;
      ImageButton iconProSwitchAI = ViewBindings.findChildViewById(rootView, id);
      if (iconProSwitchAI == null) {
        break missingId;
      }

      id = R.id.titlePinMenu;
      TextView titlePinMenu = ViewBindings.findChildViewById(rootView, id);
      if (titlePinMenu == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new MenuSwitchAiBinding((ConstraintLayout) rootView, btnAINoteMenu, btnGPT4oMenu,
          iconAiNoteMenu, iconGPT4oMenu, iconProSwitchAI, titlePinMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
