/*
 * Wraps the dialog_gift_discount layout so callers reach its views through typed final fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view straight to bind. bind
 * resolves each required id beneath the root in a fixed order and builds an instance only once
 * every view is found, so a constructed binding never holds a null field. A missing view stops the
 * process with a NullPointerException naming that view's resource. A root that is not a
 * ConstraintLayout fails on the cast in bind.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class DialogGiftDiscountBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the exact view passed to bind, so it is
   * the layout's own top-level view rather than any parent it was added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor and never reassigned, so a reference read
   * from a binding stays tied to that one inflated view tree.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView lbUpgradeDiscount;

  @NonNull
  public final TextView otherPlan;

  @NonNull
  public final TextView subTitleDiscount;

  @NonNull
  public final TextView title50;

  @NonNull
  public final TextView titleDiscount;

  @NonNull
  public final TextView titleSave;

  /**
   * tvDay through tvSecondsLabel are each located by their own id, so removing any one of them
   * from the layout makes bind fail even if its neighbours remain.
   */
  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayLabel;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursLabel;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMinutesLabel;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvSecondsLabel;

  @NonNull
  public final TextView tvTimeLeftLabel;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewDay;

  @NonNull
  public final TextView viewDotDay;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final ConstraintLayout viewMain;

  /**
   * Private so that bind is the only path that creates an instance, which is what guarantees the
   * non-null fields; the argument order must match the call in bind, since many parameters share
   * the type TextView and a swap would compile but attach the wrong views.
   */
  private DialogGiftDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull AppCompatButton btnContinue, @NonNull TextView lbUpgradeDiscount,
      @NonNull TextView otherPlan, @NonNull TextView subTitleDiscount, @NonNull TextView title50,
      @NonNull TextView titleDiscount, @NonNull TextView titleSave, @NonNull TextView tvDay,
      @NonNull TextView tvDayLabel, @NonNull TextView tvHours, @NonNull TextView tvHoursLabel,
      @NonNull TextView tvMinutes, @NonNull TextView tvMinutesLabel, @NonNull TextView tvSeconds,
      @NonNull TextView tvSecondsLabel, @NonNull TextView tvTimeLeftLabel,
      @NonNull LinearLayout viewContent, @NonNull LinearLayout viewDay,
      @NonNull TextView viewDotDay, @NonNull ConstraintLayout viewHeader,
      @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.lbUpgradeDiscount = lbUpgradeDiscount;
    this.otherPlan = otherPlan;
    this.subTitleDiscount = subTitleDiscount;
    this.title50 = title50;
    this.titleDiscount = titleDiscount;
    this.titleSave = titleSave;
    this.tvDay = tvDay;
    this.tvDayLabel = tvDayLabel;
    this.tvHours = tvHours;
    this.tvHoursLabel = tvHoursLabel;
    this.tvMinutes = tvMinutes;
    this.tvMinutesLabel = tvMinutesLabel;
    this.tvSeconds = tvSeconds;
    this.tvSecondsLabel = tvSecondsLabel;
    this.tvTimeLeftLabel = tvTimeLeftLabel;
    this.viewContent = viewContent;
    this.viewDay = viewDay;
    this.viewDotDay = viewDotDay;
    this.viewHeader = viewHeader;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout; the cast already happened in bind,
    // so this is a plain field read.
    return rootView;
  }

  @NonNull
  public static DialogGiftDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while still returning the layout's own root; inflating with true would return parent
    // instead, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.dialog_gift_discount, parent, false);
    // A true attachToParent requires a non-null parent, because the add goes through parent with
    // no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogGiftDiscountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and only the first absent id is reported; if btnClose and
      // tvDay were both missing, the message would name only btnClose.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.lbUpgradeDiscount;
      TextView lbUpgradeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lbUpgradeDiscount == null) {
        break missingId;
      }

      id = R.id.otherPlan;
      TextView otherPlan = ViewBindings.findChildViewById(rootView, id);
      if (otherPlan == null) {
        break missingId;
      }

      id = R.id.subTitleDiscount;
      TextView subTitleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (subTitleDiscount == null) {
        break missingId;
      }

      id = R.id.title50;
      TextView title50 = ViewBindings.findChildViewById(rootView, id);
      if (title50 == null) {
        break missingId;
      }

      id = R.id.titleDiscount;
      TextView titleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (titleDiscount == null) {
        break missingId;
      }

      id = R.id.titleSave;
      TextView titleSave = ViewBindings.findChildViewById(rootView, id);
      if (titleSave == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDayLabel;
      TextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLabel == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvHoursLabel;
      TextView tvHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursLabel == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvMinutesLabel;
      TextView tvMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesLabel == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tvSecondsLabel;
      TextView tvSecondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeLeftLabel;
      TextView tvTimeLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeftLabel == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewDay;
      LinearLayout viewDay = ViewBindings.findChildViewById(rootView, id);
      if (viewDay == null) {
        break missingId;
      }

      id = R.id.viewDotDay;
      TextView viewDotDay = ViewBindings.findChildViewById(rootView, id);
      if (viewDotDay == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewMain;
      ConstraintLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast requires the layout's
      // top-level view to be a ConstraintLayout and throws ClassCastException for any other root,
      // even when every child was found.
      return new DialogGiftDiscountBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          lbUpgradeDiscount, otherPlan, subTitleDiscount, title50, titleDiscount, titleSave, tvDay,
          tvDayLabel, tvHours, tvHoursLabel, tvMinutes, tvMinutesLabel, tvSeconds, tvSecondsLabel,
          tvTimeLeftLabel, viewContent, viewDay, viewDotDay, viewHeader, viewMain);
    }
    // Control arrives here only through a break, so id still holds the failed lookup's value;
    // getResourceName turns it into the package:type/entry form, for example
    // com.teldebex.noteai:id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
