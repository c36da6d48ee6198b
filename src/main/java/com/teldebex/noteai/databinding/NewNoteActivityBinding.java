/*
 * Gives typed access to the new_note_activity layout: buttons, labels, a progress bar, a
 * ViewPager2, a MaterialCardView and several containers. bind checks each child by id in
 * declaration order and leaves on the first one that is absent. The root is exposed twice, as
 * getRoot and as mainRoot. The viewSearchAudio child is not stored as a view but wrapped in its
 * own SearchAudioItemBinding, so its inner views are reached through that nested object. All
 * references are final and set once in the private constructor.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.teldebex.noteai.R;

public final class NewNoteActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAutoDetect;

  @NonNull
  public final ImageButton btnBackPager;

  @NonNull
  public final ImageButton btnMorePager;

  @NonNull
  public final AppCompatButton btnNote;

  @NonNull
  public final ImageButton btnSearchAudio;

  @NonNull
  public final LinearLayout btnSelectLanguage;

  @NonNull
  public final AppCompatButton btnTrans;

  /**
   * Refers to the same ConstraintLayout as rootView; bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleAudio;

  @NonNull
  public final TextView titleLanguage;

  @NonNull
  public final ConstraintLayout viewHeaderPager;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewMorePager;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds a nested binding, not a View; the included view itself is reachable through the nested
   * binding's own getRoot.
   */
  @NonNull
  public final SearchAudioItemBinding viewSearchAudio;

  @NonNull
  public final LinearLayout viewSelectTrans;

  @NonNull
  public final MaterialCardView viewTranslate;

  private NewNoteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAutoDetect, @NonNull ImageButton btnBackPager,
      @NonNull ImageButton btnMorePager, @NonNull AppCompatButton btnNote,
      @NonNull ImageButton btnSearchAudio, @NonNull LinearLayout btnSelectLanguage,
      @NonNull AppCompatButton btnTrans, @NonNull ConstraintLayout mainRoot,
      @NonNull ProgressBar progressBar, @NonNull TextView titleAudio, @NonNull TextView titleLanguage,
      @NonNull ConstraintLayout viewHeaderPager, @NonNull View viewLine,
      @NonNull LinearLayout viewMorePager, @NonNull ViewPager2 viewPager,
      @NonNull SearchAudioItemBinding viewSearchAudio, @NonNull LinearLayout viewSelectTrans,
      @NonNull MaterialCardView viewTranslate) {
    this.rootView = rootView;
    this.btnAutoDetect = btnAutoDetect;
    this.btnBackPager = btnBackPager;
    this.btnMorePager = btnMorePager;
    this.btnNote = btnNote;
    this.btnSearchAudio = btnSearchAudio;
    this.btnSelectLanguage = btnSelectLanguage;
    this.btnTrans = btnTrans;
    this.mainRoot = mainRoot;
    this.progressBar = progressBar;
    this.titleAudio = titleAudio;
    this.titleLanguage = titleLanguage;
    this.viewHeaderPager = viewHeaderPager;
    this.viewLine = viewLine;
    this.viewMorePager = viewMorePager;
    this.viewPager = viewPager;
    this.viewSearchAudio = viewSearchAudio;
    this.viewSelectTrans = viewSelectTrans;
    this.viewTranslate = viewTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewNoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, reaches bind; when attachToParent is
    // true the parent must be non-null for the following addView.
    View root = inflater.inflate(R.layout.new_note_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewNoteActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Nineteen constructor values come from eighteen lookups plus the root. Each assigns id
      // first, so a break reports the exact child that was missing; with btnTrans and viewPager
      // both absent, btnTrans is named because it comes earlier.
      id = R.id.btnAutoDetect;
      TextView btnAutoDetect = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoDetect == null) {
        break missingId;
      }

      id = R.id.btnBackPager;
      ImageButton btnBackPager = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPager == null) {
        break missingId;
      }

      id = R.id.btnMorePager;
      ImageButton btnMorePager = ViewBindings.findChildViewById(rootView, id);
      if (btnMorePager == null) {
        break missingId;
      }

      id = R.id.btnNote;
      AppCompatButton btnNote = ViewBindings.findChildViewById(rootView, id);
      if (btnNote == null) {
        break missingId;
      }

      id = R.id.btnSearchAudio;
      ImageButton btnSearchAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAudio == null) {
        break missingId;
      }

      id = R.id.btnSelectLanguage;
      LinearLayout btnSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLanguage == null) {
        break missingId;
      }

      id = R.id.btnTrans;
      AppCompatButton btnTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnTrans == null) {
        break missingId;
      }

      // No lookup and no id assignment here, because the root is itself mainRoot; a failure at the
      // next lookup still reports progressBar correctly since id is reassigned before it.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleAudio;
      TextView titleAudio = ViewBindings.findChildViewById(rootView, id);
      if (titleAudio == null) {
        break missingId;
      }

      id = R.id.titleLanguage;
      TextView titleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (titleLanguage == null) {
        break missingId;
      }

      id = R.id.viewHeaderPager;
      ConstraintLayout viewHeaderPager = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderPager == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewMorePager;
      LinearLayout viewMorePager = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePager == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSearchAudio;
      // Found as a plain View because it only serves as the root handed to
      // SearchAudioItemBinding.bind.
      View viewSearchAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchAudio == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any check it makes on its own
      // children happens before viewSelectTrans and viewTranslate are searched. That nested check
      // is the job of SearchAudioItemBinding.bind, not this labeled block.
      SearchAudioItemBinding binding_viewSearchAudio = SearchAudioItemBinding.bind(viewSearchAudio);

      id = R.id.viewSelectTrans;
      LinearLayout viewSelectTrans = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectTrans == null) {
        break missingId;
      }

      id = R.id.viewTranslate;
      MaterialCardView viewTranslate = ViewBindings.findChildViewById(rootView, id);
      if (viewTranslate == null) {
        break missingId;
      }

      // The outer rootView and mainRoot arguments are the same object, passed once as the private
      // root and once as the public field.
      return new NewNoteActivityBinding((ConstraintLayout) rootView, btnAutoDetect, btnBackPager,
          btnMorePager, btnNote, btnSearchAudio, btnSelectLanguage, btnTrans, mainRoot, progressBar,
          titleAudio, titleLanguage, viewHeaderPager, viewLine, viewMorePager, viewPager,
          binding_viewSearchAudio, viewSelectTrans, viewTranslate);
    }
    // id still holds the last id assigned before the break, turned into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
