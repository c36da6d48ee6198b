/*
 * Gives typed, non-null access to fourteen child views of the folder_grid_view layout, whose root
 * is a NestedScrollView. Either inflate overload inflates the layout, may add it to a parent, and
 * then calls bind. bind can also be called on a view that is already inflated: it looks up each
 * child by id in a fixed order and builds the instance through the private constructor. If any id
 * is absent, bind throws before an instance exists, so every binding holds all of its views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class FolderGridViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and set once by the constructor, which bind calls only after
   * that lookup returned non-null.
   */
  @NonNull
  public final TextView btnCreateFolderEmpty;

  @NonNull
  public final TextView btnCreateFolderHeader;

  @NonNull
  public final ConstraintLayout cardAllNotes;

  @NonNull
  public final ConstraintLayout cardUnfiled;

  @NonNull
  public final ImageView ivAllNotes;

  @NonNull
  public final ImageView ivUnfiled;

  @NonNull
  public final LinearLayout layoutEmptyFolder;

  @NonNull
  public final LinearLayout layoutPinnedSection;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final RecyclerView rvPinnedFolders;

  @NonNull
  public final TextView tvAllNotesCount;

  @NonNull
  public final TextView tvAllNotesTitle;

  @NonNull
  public final TextView tvUnfiledCount;

  @NonNull
  public final TextView tvUnfiledTitle;

  /**
   * Private, so bind is the only way to build an instance; the constructor only stores its
   * arguments.
   */
  private FolderGridViewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCreateFolderEmpty, @NonNull TextView btnCreateFolderHeader,
      @NonNull ConstraintLayout cardAllNotes, @NonNull ConstraintLayout cardUnfiled,
      @NonNull ImageView ivAllNotes, @NonNull ImageView ivUnfiled,
      @NonNull LinearLayout layoutEmptyFolder, @NonNull LinearLayout layoutPinnedSection,
      @NonNull RecyclerView rvFolders, @NonNull RecyclerView rvPinnedFolders,
      @NonNull TextView tvAllNotesCount, @NonNull TextView tvAllNotesTitle,
      @NonNull TextView tvUnfiledCount, @NonNull TextView tvUnfiledTitle) {
    this.rootView = rootView;
    this.btnCreateFolderEmpty = btnCreateFolderEmpty;
    this.btnCreateFolderHeader = btnCreateFolderHeader;
    this.cardAllNotes = cardAllNotes;
    this.cardUnfiled = cardUnfiled;
    this.ivAllNotes = ivAllNotes;
    this.ivUnfiled = ivUnfiled;
    this.layoutEmptyFolder = layoutEmptyFolder;
    this.layoutPinnedSection = layoutPinnedSection;
    this.rvFolders = rvFolders;
    this.rvPinnedFolders = rvPinnedFolders;
    this.tvAllNotesCount = tvAllNotesCount;
    this.tvAllNotesTitle = tvAllNotesTitle;
    this.tvUnfiledCount = tvUnfiledCount;
    this.tvUnfiledTitle = tvUnfiledTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and attachToParent false, so the root
   * is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static FolderGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FolderGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while leaving the view unattached; the addView call below does the attaching.
    View root = inflater.inflate(R.layout.folder_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a required id is missing the view is already in parent when
    // bind throws.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static FolderGridViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    // Lookups stop at the first failure, so only one id is reported: if ivAllNotes and rvFolders
    // are both absent, the break at ivAllNotes fires first and the message names ivAllNotes.
    missingId: {
      id = R.id.btnCreateFolderEmpty;
      TextView btnCreateFolderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFolderEmpty == null) {
        break missingId;
      }

      id = R.id.btnCreateFolderHeader;
      TextView btnCreateFolderHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFolderHeader == null) {
        break missingId;
      }

      id = R.id.cardAllNotes;
      ConstraintLayout cardAllNotes = ViewBindings.findChildViewById(rootView, id);
      if (cardAllNotes == null) {
        break missingId;
      }

      id = R.id.cardUnfiled;
      ConstraintLayout cardUnfiled = ViewBindings.findChildViewById(rootView, id);
      if (cardUnfiled == null) {
        break missingId;
      }

      id = R.id.ivAllNotes;
      ImageView ivAllNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivAllNotes == null) {
        break missingId;
      }

      id = R.id.ivUnfiled;
      ImageView ivUnfiled = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfiled == null) {
        break missingId;
      }

      id = R.id.layoutEmptyFolder;
      LinearLayout layoutEmptyFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyFolder == null) {
        break missingId;
      }

      id = R.id.layoutPinnedSection;
      LinearLayout layoutPinnedSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinnedSection == null) {
        break missingId;
      }

      id = R.id.rvFolders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      id = R.id.rvPinnedFolders;
      RecyclerView rvPinnedFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvPinnedFolders == null) {
        break missingId;
      }

      id = R.id.tvAllNotesCount;
      TextView tvAllNotesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNotesCount == null) {
        break missingId;
      }

      id = R.id.tvAllNotesTitle;
      TextView tvAllNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNotesTitle == null) {
        break missingId;
      }

      id = R.id.tvUnfiledCount;
      TextView tvUnfiledCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfiledCount == null) {
        break missingId;
      }

      id = R.id.tvUnfiledTitle;
      TextView tvUnfiledTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfiledTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share a
      // type, so a swap would still compile.
      return new FolderGridViewBinding((NestedScrollView) rootView, btnCreateFolderEmpty,
          btnCreateFolderHeader, cardAllNotes, cardUnfiled, ivAllNotes, ivUnfiled,
          layoutEmptyFolder, layoutPinnedSection, rvFolders, rvPinnedFolders, tvAllNotesCount,
          tvAllNotesTitle, tvUnfiledCount, tvUnfiledTitle);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
