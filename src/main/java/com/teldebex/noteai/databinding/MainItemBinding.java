/*
 * Binds the main_item layout, rooted at a ConstraintLayout, and gives typed access to thirteen
 * child views: six text labels, two image buttons, an image, a shapeable image and three nested
 * layouts. Instances come only from bind, and the inflate overloads inflate the layout and pass
 * its root there. bind checks each required id in a fixed order. It either builds the binding with
 * every field non-null or throws naming the first id that is missing.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.teldebex.noteai.R;

public final class MainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView SubTitle;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnPin;

  /**
   * cardView and viewContent are ConstraintLayouts found below the root by id; neither can be the
   * root view itself, because findChildViewById skips it.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView isSync;

  @NonNull
  public final TextView itemChecked;

  @NonNull
  public final LinearLayout listTask;

  @NonNull
  public final TextView progressAdapter;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtTags;

  /**
   * ShapeableImageView is a Material Components class; the lookup enforces it only through the
   * cast at assignment.
   */
  @NonNull
  public final ShapeableImageView viewBG;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Receives only views that bind has already checked, so every public field is non-null once an
   * instance is built.
   */
  private MainItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView SubTitle,
      @NonNull ImageButton btnMore, @NonNull ImageButton btnPin, @NonNull ConstraintLayout cardView,
      @NonNull ImageView isSync, @NonNull TextView itemChecked, @NonNull LinearLayout listTask,
      @NonNull TextView progressAdapter, @NonNull TextView title, @NonNull TextView txtDateTime,
      @NonNull TextView txtTags, @NonNull ShapeableImageView viewBG,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.SubTitle = SubTitle;
    this.btnMore = btnMore;
    this.btnPin = btnPin;
    this.cardView = cardView;
    this.isSync = isSync;
    this.itemChecked = itemChecked;
    this.listTask = listTask;
    this.progressAdapter = progressAdapter;
    this.title = title;
    this.txtDateTime = txtDateTime;
    this.txtTags = txtTags;
    this.viewBG = viewBG;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the item root; when a parent is given,
    // LayoutInflater still builds layout params for that root from it.
    View root = inflater.inflate(R.layout.main_item, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with a null parent this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the absent view; when
      // several are missing, the earliest one in this order, starting at SubTitle, is reported.
      id = R.id.SubTitle;
      TextView SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (SubTitle == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPin;
      ImageButton btnPin = ViewBindings.findChildViewById(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.isSync;
      ImageView isSync = ViewBindings.findChildViewById(rootView, id);
      if (isSync == null) {
        break missingId;
      }

      id = R.id.itemChecked;
      TextView itemChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemChecked == null) {
        break missingId;
      }

      id = R.id.listTask;
      LinearLayout listTask = ViewBindings.findChildViewById(rootView, id);
      if (listTask == null) {
        break missingId;
      }

      id = R.id.progressAdapter;
      TextView progressAdapter = ViewBindings.findChildViewById(rootView, id);
      if (progressAdapter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txtTags;
      TextView txtTags = ViewBindings.findChildViewById(rootView, id);
      if (txtTags == null) {
        break missingId;
      }

      id = R.id.viewBG;
      // The generic lookup returns whatever view carries this id; if that view is not a
      // ShapeableImageView, the assignment throws ClassCastException rather than breaking out.
      ShapeableImageView viewBG = ViewBindings.findChildViewById(rootView, id);
      if (viewBG == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Runs only after all thirteen checks pass; the root cast to ConstraintLayout comes last and
      // fails with ClassCastException if the layout's root has another type.
      return new MainItemBinding((ConstraintLayout) rootView, SubTitle, btnMore, btnPin, cardView,
          isSync, itemChecked, listTask, progressAdapter, title, txtDateTime, txtTags, viewBG,
          viewContent);
    }
    // Example: if txtTags were missing, the first ten lookups succeed, the eleventh breaks with id
    // = R.id.txtTags, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
