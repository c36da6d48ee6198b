/*
 * Binds the dialog_upgrade_audio layout, whose two children are bound through their own binding
 * classes, so callers get nested bindings for the over-time and upgrade pop-ups instead of raw
 * views. inflate builds the tree and passes it to bind. bind finds each child by id, hands it to
 * the matching child bind, and returns only after both children have been found and bound.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DialogUpgradeAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding: the child's views are reached through its fields, and its top view through
   * viewOverTime.getRoot().
   */
  @NonNull
  public final PopUpOverTimeAudioBinding viewOverTime;

  @NonNull
  public final PopUpUpgradeAudioBinding viewUpgradeAudio;

  private DialogUpgradeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull PopUpOverTimeAudioBinding viewOverTime,
      @NonNull PopUpUpgradeAudioBinding viewUpgradeAudio) {
    this.rootView = rootView;
    this.viewOverTime = viewOverTime;
    this.viewUpgradeAudio = viewUpgradeAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind gets the inflated root and not parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.viewOverTime;
      // Looked up as a plain View because the child binding's bind does its own typing of the
      // child root and its views.
      View viewOverTime = ViewBindings.findChildViewById(rootView, id);
      if (viewOverTime == null) {
        break missingId;
      }
      // The child bind runs before viewUpgradeAudio is looked up, so anything it throws leaves
      // this method before the second child is checked.
      PopUpOverTimeAudioBinding binding_viewOverTime = PopUpOverTimeAudioBinding.bind(viewOverTime);

      id = R.id.viewUpgradeAudio;
      View viewUpgradeAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewUpgradeAudio == null) {
        break missingId;
      }
      PopUpUpgradeAudioBinding binding_viewUpgradeAudio = PopUpUpgradeAudioBinding.bind(viewUpgradeAudio);

      // Only the root is cast here; the two children were already wrapped, so their own types are
      // not checked again.
      return new DialogUpgradeAudioBinding((ConstraintLayout) rootView, binding_viewOverTime,
          binding_viewUpgradeAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
