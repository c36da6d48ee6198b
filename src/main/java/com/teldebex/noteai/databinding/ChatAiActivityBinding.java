/*
 * Binds the chat_ai_activity layout and exposes its input field, send, file and voice buttons,
 * message list, container rows and labels. It also exposes three included sub-layouts as their own
 * binding objects. inflate builds the tree and passes it to bind; bind looks up each child once,
 * wraps each included view with that layout's binding class, and passes the results to the
 * constructor. The instance keeps only these final references. The root view also appears as the
 * main field, so main and getRoot return the same object.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ChatAiActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFile;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final ImageButton btnVoice;

  @NonNull
  public final EditText chat;

  @NonNull
  public final RecyclerView listChat;

  /**
   * The same ConstraintLayout as rootView. It is assigned from the root in bind, not found by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * A binding for an included layout, not a view. Its own views are reached through its fields.
   */
  @NonNull
  public final AiNoteItemBinding switchAI;

  @NonNull
  public final TextView timesAI;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final ImageButton viewAI;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final LinearLayout viewChat;

  @NonNull
  public final LinearLayout viewContainer;

  @NonNull
  public final LinearLayout viewFreeMessage;

  @NonNull
  public final ItemPickerPhotoHomeBinding viewImagePicker;

  @NonNull
  public final LinearLayout viewSearch;

  @NonNull
  public final ImageView viewTamGiac;

  @NonNull
  public final ViewSpeechToTextBinding viewVoice;

  /**
   * Reached only from bind. The nested binding arguments already wrap their included views.
   */
  private ChatAiActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnFile,
      @NonNull ImageButton btnSend, @NonNull ImageButton btnVoice, @NonNull EditText chat,
      @NonNull RecyclerView listChat, @NonNull ConstraintLayout main,
      @NonNull AiNoteItemBinding switchAI, @NonNull TextView timesAI, @NonNull TextView upgrade,
      @NonNull ImageButton viewAI, @NonNull ConstraintLayout viewBottom,
      @NonNull LinearLayout viewChat, @NonNull LinearLayout viewContainer,
      @NonNull LinearLayout viewFreeMessage, @NonNull ItemPickerPhotoHomeBinding viewImagePicker,
      @NonNull LinearLayout viewSearch, @NonNull ImageView viewTamGiac,
      @NonNull ViewSpeechToTextBinding viewVoice) {
    this.rootView = rootView;
    this.btnFile = btnFile;
    this.btnSend = btnSend;
    this.btnVoice = btnVoice;
    this.chat = chat;
    this.listChat = listChat;
    this.main = main;
    this.switchAI = switchAI;
    this.timesAI = timesAI;
    this.upgrade = upgrade;
    this.viewAI = viewAI;
    this.viewBottom = viewBottom;
    this.viewChat = viewChat;
    this.viewContainer = viewContainer;
    this.viewFreeMessage = viewFreeMessage;
    this.viewImagePicker = viewImagePicker;
    this.viewSearch = viewSearch;
    this.viewTamGiac = viewTamGiac;
    this.viewVoice = viewVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the view is added by
    // hand and the parent must be non-null.
    View root = inflater.inflate(R.layout.chat_ai_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAiActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // When any lookup below returns null, control jumps to the error path with id naming that
    // view. Views looked up earlier in the block are then discarded.
    missingId: {
      id = R.id.btnFile;
      ImageButton btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageButton btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chat;
      EditText chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.listChat;
      RecyclerView listChat = ViewBindings.findChildViewById(rootView, id);
      if (listChat == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root's children and never matches the root itself,
      // so the root's own id is taken directly from rootView here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.switchAI;
      // Looked up as a plain View because it is the top of an included layout. It is then passed
      // to that layout's binding class.
      View switchAI = ViewBindings.findChildViewById(rootView, id);
      if (switchAI == null) {
        break missingId;
      }
      // The included view is wrapped only after the null check, so the wrapper's bind always
      // receives a real view.
      AiNoteItemBinding binding_switchAI = AiNoteItemBinding.bind(switchAI);

      id = R.id.timesAI;
      TextView timesAI = ViewBindings.findChildViewById(rootView, id);
      if (timesAI == null) {
        break missingId;
      }

      id = R.id.upgrade;
      TextView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.viewAI;
      ImageButton viewAI = ViewBindings.findChildViewById(rootView, id);
      if (viewAI == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewChat;
      LinearLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.viewFreeMessage;
      LinearLayout viewFreeMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewFreeMessage == null) {
        break missingId;
      }

      id = R.id.viewImagePicker;
      // Another included layout. The same find-then-wrap order applies as for switchAI.
      View viewImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (viewImagePicker == null) {
        break missingId;
      }
      ItemPickerPhotoHomeBinding binding_viewImagePicker = ItemPickerPhotoHomeBinding.bind(viewImagePicker);

      id = R.id.viewSearch;
      LinearLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      id = R.id.viewTamGiac;
      ImageView viewTamGiac = ViewBindings.findChildViewById(rootView, id);
      if (viewTamGiac == null) {
        break missingId;
      }

      id = R.id.viewVoice;
      // The third included layout, found as a plain View and wrapped on the next line.
      View viewVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewVoice == null) {
        break missingId;
      }
      ViewSpeechToTextBinding binding_viewVoice = ViewSpeechToTextBinding.bind(viewVoice);

      // The root is cast here as well as for main, so both hold the same object. A root that is
      // not a ConstraintLayout fails the cast at the earlier assignment to main.
      return new ChatAiActivityBinding((ConstraintLayout) rootView, btnFile, btnSend, btnVoice,
          chat, listChat, main, binding_switchAI, timesAI, upgrade, viewAI, viewBottom, viewChat,
          viewContainer, viewFreeMessage, binding_viewImagePicker, viewSearch, viewTamGiac,
          binding_viewVoice);
    }
    // The error names the first view found missing, for example a name ending in id/btnSend if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
