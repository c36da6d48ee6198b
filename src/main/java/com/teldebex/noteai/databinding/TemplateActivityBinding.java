/*
 * Wraps the template_activity layout in typed fields for its required child views, and holds a
 * nested AiNoteItemBinding for switchAI in place of a raw view. Inflate creates the tree and then
 * calls bind. Bind looks up each id in a fixed order; the first one not found stops the search and
 * is reported by resource name in a NullPointerException. The included switchAI view is first
 * found as a plain View and then passed to AiNoteItemBinding.bind, so its inner views are reached
 * through that object. Only after every lookup succeeds is the root cast to ConstraintLayout and
 * the binding built.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TemplateActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnCreateNote;

  @NonNull
  public final ImageButton btnPro;

  @NonNull
  public final ImageButton btnSort;

  @NonNull
  public final CircleImageView btnSyncNote;

  @NonNull
  public final AppCompatEditText editTextTitle;

  @NonNull
  public final TextView lbTemplate;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final RecyclerView listTemplate;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a binding for the view with id switchAI rather than the view itself, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final AiNoteItemBinding switchAI;

  @NonNull
  public final ConstraintLayout viewAskAI;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final ConstraintLayout viewSetting;

  /**
   * Takes the bound AiNoteItemBinding, not a View, for switchAI; only bind calls this, after all
   * lookups have returned non-null.
   */
  private TemplateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageButton btnBack, @NonNull ImageButton btnClose,
      @NonNull AppCompatButton btnCreateNote, @NonNull ImageButton btnPro,
      @NonNull ImageButton btnSort, @NonNull CircleImageView btnSyncNote,
      @NonNull AppCompatEditText editTextTitle, @NonNull TextView lbTemplate,
      @NonNull TextView lbTitle, @NonNull RecyclerView listContent,
      @NonNull RecyclerView listTemplate, @NonNull ProgressBar progressBar,
      @NonNull AiNoteItemBinding switchAI, @NonNull ConstraintLayout viewAskAI,
      @NonNull ConstraintLayout viewHeader, @NonNull ConstraintLayout viewSetting) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnCreateNote = btnCreateNote;
    this.btnPro = btnPro;
    this.btnSort = btnSort;
    this.btnSyncNote = btnSyncNote;
    this.editTextTitle = editTextTitle;
    this.lbTemplate = lbTemplate;
    this.lbTitle = lbTitle;
    this.listContent = listContent;
    this.listTemplate = listTemplate;
    this.progressBar = progressBar;
    this.switchAI = switchAI;
    this.viewAskAI = viewAskAI;
    this.viewHeader = viewHeader;
    this.viewSetting = viewSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets LayoutParams for that container type; attachToRoot is
    // false so the inflater returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.template_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Each step records its id before the lookup, so breaking out on a null result leaves id
    // naming that view for the message below.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCreateNote;
      AppCompatButton btnCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNote == null) {
        break missingId;
      }

      id = R.id.btnPro;
      ImageButton btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.btnSort;
      ImageButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnSyncNote;
      CircleImageView btnSyncNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncNote == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      AppCompatEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.lbTemplate;
      TextView lbTemplate = ViewBindings.findChildViewById(rootView, id);
      if (lbTemplate == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.listContent;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.listTemplate;
      RecyclerView listTemplate = ViewBindings.findChildViewById(rootView, id);
      if (listTemplate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchAI;
      // Typed as View because the found view is handed to another binding class instead of being
      // stored directly.
      View switchAI = ViewBindings.findChildViewById(rootView, id);
      if (switchAI == null) {
        break missingId;
      }
      // Binding the included view here means its inner lookups run before viewAskAI, viewHeader
      // and viewSetting are checked. Any exception thrown by AiNoteItemBinding.bind propagates out
      // of this method without reaching the message below.
      AiNoteItemBinding binding_switchAI = AiNoteItemBinding.bind(switchAI);

      id = R.id.viewAskAI;
      ConstraintLayout viewAskAI = ViewBindings.findChildViewById(rootView, id);
      if (viewAskAI == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewSetting;
      ConstraintLayout viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      // Every lookup has succeeded by now; the cast assumes rootView is the template_activity root
      // and throws ClassCastException otherwise.
      return new TemplateActivityBinding((ConstraintLayout) rootView, avatar, btnBack, btnClose,
          btnCreateNote, btnPro, btnSort, btnSyncNote, editTextTitle, lbTemplate, lbTitle,
          listContent, listTemplate, progressBar, binding_switchAI, viewAskAI, viewHeader,
          viewSetting);
    }
    // Converts the numeric id to its resource name so the exception names the view; for example, a
    // missing listTemplate gives a message ending in id/listTemplate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
