/*
 * Binds the six child views of the fragment_dialog_rate layout under a ConstraintLayout root.
 * inflate creates the view tree and calls bind, which resolves each id in turn and passes the
 * results to the private constructor. The first id that cannot be found ends bind with an
 * exception that names it.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class FragmentDialogRateBinding implements ViewBinding {
  /**
   * The same view object that bind received, typed as ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final AppCompatButton btnRate;

  @NonNull
  public final ImageFilterView imvPhoto;

  @NonNull
  public final TextView lbSub;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private FragmentDialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLater,
      @NonNull AppCompatButton btnRate, @NonNull ImageFilterView imvPhoto, @NonNull TextView lbSub,
      @NonNull TextView lbTitle, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnRate = btnRate;
    this.imvPhoto = imvPhoto;
    this.lbSub = lbSub;
    this.lbTitle = lbTitle;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without parent-derived layout params.
   */
  @NonNull
  public static FragmentDialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentDialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the boolean argument is applied through the explicit addView
    // below instead.
    View root = inflater.inflate(R.layout.fragment_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ConstraintLayout, the final cast fails even when all six children are
   * found.
   */
  @NonNull
  public static FragmentDialogRateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    // The order of checks decides which id is reported: with both imvPhoto and ratingBar absent,
    // the exception names imvPhoto.
    missingId: {
      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRate;
      AppCompatButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageFilterView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.lbSub;
      TextView lbSub = ViewBindings.findChildViewById(rootView, id);
      if (lbSub == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new FragmentDialogRateBinding((ConstraintLayout) rootView, btnLater, btnRate,
          imvPhoto, lbSub, lbTitle, ratingBar);
    }
    // This line is reached only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
