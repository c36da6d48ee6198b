/*
 * Binds the notes_fragment layout, exposing twenty-one child views under a ConstraintLayout root,
 * among them a RecyclerView listView, a ProgressBar and several LinearLayout, TextView and
 * ImageView controls. Both inflate overloads end in bind, the only place instances are built. bind
 * resolves every ID in the order the fields are declared and stops at the first missing one with a
 * NullPointerException naming it. Two entries, folderGridView and viewGift, are found as plain
 * Views and then passed to FolderGridViewBinding.bind and ViewGiftBinding.bind. As a result, those
 * fields hold nested bindings rather than views.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * View binding for the "notes_fragment" layout.
 */
public final class NotesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  
  @NonNull
  public final ImageView animationView;

  
  @NonNull
  public final LinearLayout btnAIRecordAudio;

  
  @NonNull
  public final TextView btnConvertAudio;

  
  @NonNull
  public final TextView btnCreateNote;

  
  @NonNull
  public final LinearLayout btnFilterFolder;

  
  @NonNull
  public final ImageView btnGirdFolder;

  
  @NonNull
  public final LinearLayout btnPro;

  
  @NonNull
  public final FrameLayout btnQuickNote;

  
  @NonNull
  public final TextView btnRecordAudio;

  
  @NonNull
  public final LinearLayout btnSort;

  
  @NonNull
  public final ImageView btnWhatsNewBadge;

  
  /**
   * Holds the nested binding built from the folderGridView view, not the View itself; its children
   * are reached through this object.
   */
  @NonNull
  public final FolderGridViewBinding folderGridView;

  
  @NonNull
  public final RecyclerView listView;

  
  @NonNull
  public final ProgressBar progressBar;

  
  @NonNull
  public final TextView tvFilterFolder;

  
  @NonNull
  public final TextView txtSearch;

  
  @NonNull
  public final LinearLayout viewEmpty;

  
  /**
   * Like folderGridView, this is a nested binding created from the viewGift view during bind.
   */
  @NonNull
  public final ViewGiftBinding viewGift;

  
  @NonNull
  public final ConstraintLayout viewHeader;

  
  @NonNull
  public final LinearLayout viewNoteAI;

  
  @NonNull
  public final LinearLayout viewSearch;

  /**
   * Only stores references that bind has already checked. It does no validation of its own, which
   * is why it is private and reachable only through bind.
   */
  private NotesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull LinearLayout btnAIRecordAudio,
      @NonNull TextView btnConvertAudio, @NonNull TextView btnCreateNote,
      @NonNull LinearLayout btnFilterFolder, @NonNull ImageView btnGirdFolder,
      @NonNull LinearLayout btnPro, @NonNull FrameLayout btnQuickNote,
      @NonNull TextView btnRecordAudio, @NonNull LinearLayout btnSort,
      @NonNull ImageView btnWhatsNewBadge, @NonNull FolderGridViewBinding folderGridView,
      @NonNull RecyclerView listView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFilterFolder, @NonNull TextView txtSearch,
      @NonNull LinearLayout viewEmpty, @NonNull ViewGiftBinding viewGift,
      @NonNull ConstraintLayout viewHeader, @NonNull LinearLayout viewNoteAI,
      @NonNull LinearLayout viewSearch) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnAIRecordAudio = btnAIRecordAudio;
    this.btnConvertAudio = btnConvertAudio;
    this.btnCreateNote = btnCreateNote;
    this.btnFilterFolder = btnFilterFolder;
    this.btnGirdFolder = btnGirdFolder;
    this.btnPro = btnPro;
    this.btnQuickNote = btnQuickNote;
    this.btnRecordAudio = btnRecordAudio;
    this.btnSort = btnSort;
    this.btnWhatsNewBadge = btnWhatsNewBadge;
    this.folderGridView = folderGridView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.tvFilterFolder = tvFilterFolder;
    this.txtSearch = txtSearch;
    this.viewEmpty = viewEmpty;
    this.viewGift = viewGift;
    this.viewHeader = viewHeader;
    this.viewNoteAI = viewNoteAI;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, which keeps the inflater from returning
    // the parent instead of the inflated root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so when a null result breaks out of this block, id
    // identifies the missing view and the lookups after it never run.
    missingId: {
      id = R.id.animationView;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnAIRecordAudio;
      LinearLayout btnAIRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAIRecordAudio == null) {
        break missingId;
      }

      id = R.id.btnConvertAudio;
      TextView btnConvertAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertAudio == null) {
        break missingId;
      }

      id = R.id.btnCreateNote;
      TextView btnCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNote == null) {
        break missingId;
      }

      id = R.id.btnFilterFolder;
      LinearLayout btnFilterFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterFolder == null) {
        break missingId;
      }

      id = R.id.btnGirdFolder;
      ImageView btnGirdFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnGirdFolder == null) {
        break missingId;
      }

      id = R.id.btnPro;
      LinearLayout btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.btnQuickNote;
      FrameLayout btnQuickNote = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickNote == null) {
        break missingId;
      }

      id = R.id.btnRecordAudio;
      TextView btnRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAudio == null) {
        break missingId;
      }

      id = R.id.btnSort;
      LinearLayout btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnWhatsNewBadge;
      ImageView btnWhatsNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsNewBadge == null) {
        break missingId;
      }

      id = R.id.folderGridView;
      // This view is fetched as a plain View and checked for null before it is handed to the
      // nested binding.
      View folderGridView = ViewBindings.findChildViewById(rootView, id);
      if (folderGridView == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups. It is therefore created
      // even if a later ID turns out to be missing and bind then throws.
      FolderGridViewBinding binding_folderGridView = FolderGridViewBinding.bind(folderGridView);

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFilterFolder;
      TextView tvFilterFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFolder == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewGift;
      View viewGift = ViewBindings.findChildViewById(rootView, id);
      if (viewGift == null) {
        break missingId;
      }
      // Same pattern as folderGridView: the found view becomes the root handed to
      // ViewGiftBinding.bind, and that binding, not the view, is passed to the constructor.
      ViewGiftBinding binding_viewGift = ViewGiftBinding.bind(viewGift);

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewNoteAI;
      LinearLayout viewNoteAI = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteAI == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      LinearLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast requires the root of
      // notes_fragment to be a ConstraintLayout.
      return new NotesFragmentBinding((ConstraintLayout) rootView, animationView, btnAIRecordAudio,
          btnConvertAudio, btnCreateNote, btnFilterFolder, btnGirdFolder, btnPro, btnQuickNote,
          btnRecordAudio, btnSort, btnWhatsNewBadge, binding_folderGridView, listView, progressBar,
          tvFilterFolder, txtSearch, viewEmpty, binding_viewGift, viewHeader, viewNoteAI,
          viewSearch);
    }
    // Example: if every view through progressBar is found but tvFilterFolder is not, id is
    // R.id.tvFilterFolder and the message reads Missing required view with ID:
    // com.teldebex.noteai:id/tvFilterFolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
