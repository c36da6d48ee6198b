/*
 * Binds the conversation_activity layout, exposing its image buttons, text input, RecyclerView,
 * text views and container layouts as typed fields. Inflation goes through one inflate path, which
 * creates the tree without attaching it, optionally adds it to a parent and always finishes in
 * bind. bind resolves every required child in a fixed order and stops at the first one absent,
 * reporting its resource name in a NullPointerException. The root view also fills the main field,
 * so two fields point at one ConstraintLayout.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class ConversationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCreateNewChat;

  @NonNull
  public final ImageButton btnExpand;

  @NonNull
  public final ImageButton btnHistory;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final ImageButton btnSuggesstion;

  @NonNull
  public final EditText chat;

  @NonNull
  public final RecyclerView listChat;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from a child lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView timesAI;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewChat;

  @NonNull
  public final LinearLayout viewFreeMessage;

  @NonNull
  public final LinearLayout viewHeader;

  @NonNull
  public final LinearLayout viewSearch;

  @NonNull
  public final LinearLayout viewSuggess;

  /**
   * Private, so a holder can only be obtained through bind, which has already checked every
   * argument for null.
   */
  private ConversationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCreateNewChat, @NonNull ImageButton btnExpand,
      @NonNull ImageButton btnHistory, @NonNull ImageButton btnSend,
      @NonNull ImageButton btnSuggesstion, @NonNull EditText chat,
      @NonNull RecyclerView listChat, @NonNull ConstraintLayout main,
      @NonNull TextView timesAI, @NonNull TextView upgrade, @NonNull ConstraintLayout viewBottom,
      @NonNull ConstraintLayout viewChat, @NonNull LinearLayout viewFreeMessage,
      @NonNull LinearLayout viewHeader, @NonNull LinearLayout viewSearch,
      @NonNull LinearLayout viewSuggess) {
    this.rootView = rootView;
    this.btnCreateNewChat = btnCreateNewChat;
    this.btnExpand = btnExpand;
    this.btnHistory = btnHistory;
    this.btnSend = btnSend;
    this.btnSuggesstion = btnSuggesstion;
    this.chat = chat;
    this.listChat = listChat;
    this.main = main;
    this.timesAI = timesAI;
    this.upgrade = upgrade;
    this.viewBottom = viewBottom;
    this.viewChat = viewChat;
    this.viewFreeMessage = viewFreeMessage;
    this.viewHeader = viewHeader;
    this.viewSearch = viewSearch;
    this.viewSuggess = viewSuggess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies LayoutParams and the
    // returned view is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.conversation_activity, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so on a break it still
    // holds the ID that failed. Example: if btnSend is absent, the first three lookups succeed,
    // the fourth breaks with id equal to R.id.btnSend, and the message names that resource.
    missingId: {
      id = R.id.btnCreateNewChat;
      ImageButton btnCreateNewChat = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewChat == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      ImageButton btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSuggesstion;
      ImageButton btnSuggesstion = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggesstion == null) {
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

      // There is no lookup for main: the root itself fills that slot. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewChat;
      ConstraintLayout viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.viewFreeMessage;
      LinearLayout viewFreeMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewFreeMessage == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      LinearLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      id = R.id.viewSuggess;
      LinearLayout viewSuggess = ViewBindings.findChildViewById(rootView, id);
      if (viewSuggess == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned views. The root is passed twice in
      // effect, once as rootView and once through main.
      return new ConversationActivityBinding((ConstraintLayout) rootView, btnCreateNewChat,
          btnExpand, btnHistory, btnSend, btnSuggesstion, chat, listChat, main, timesAI, upgrade,
          viewBottom, viewChat, viewFreeMessage, viewHeader, viewSearch, viewSuggess);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
