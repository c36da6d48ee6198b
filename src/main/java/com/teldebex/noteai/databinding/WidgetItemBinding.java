/*
 * Wraps the widget_item layout, whose RelativeLayout root holds a note row, a task row with an
 * ImageButton, and three TextViews. The inflate overloads always inflate detached, optionally add
 * the root to a parent, and then call bind. bind looks up the children by id and throws on the
 * first one missing. viewItemWidget is not looked up; it is the root itself.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class WidgetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton checkBox1;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView titleTask1;

  /**
   * Refers to the same object that getRoot returns, because bind assigns the root view to it.
   */
  @NonNull
  public final RelativeLayout viewItemWidget;

  @NonNull
  public final LinearLayout viewNote1;

  @NonNull
  public final LinearLayout viewTask1;

  private WidgetItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton checkBox1,
      @NonNull TextView subTitle1, @NonNull TextView title1, @NonNull TextView titleTask1,
      @NonNull RelativeLayout viewItemWidget, @NonNull LinearLayout viewNote1,
      @NonNull LinearLayout viewTask1) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.subTitle1 = subTitle1;
    this.title1 = title1;
    this.titleTask1 = titleTask1;
    this.viewItemWidget = viewItemWidget;
    this.viewNote1 = viewNote1;
    this.viewTask1 = viewTask1;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it and then added manually, so bind always receives
    // the layout's own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when the code breaks out of the block it holds the
    // id that failed. The exception message can then report that exact view.
    missingId: {
      id = R.id.checkBox1;
      ImageButton checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.subTitle1;
      TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.titleTask1;
      TextView titleTask1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTask1 == null) {
        break missingId;
      }

      // No lookup is needed here. The root is cast directly, so this step cannot break out of the
      // block, and a root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout viewItemWidget = (RelativeLayout) rootView;

      id = R.id.viewNote1;
      LinearLayout viewNote1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNote1 == null) {
        break missingId;
      }

      id = R.id.viewTask1;
      LinearLayout viewTask1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTask1 == null) {
        break missingId;
      }

      return new WidgetItemBinding((RelativeLayout) rootView, checkBox1, subTitle1, title1,
          titleTask1, viewItemWidget, viewNote1, viewTask1);
    }
    // This code runs only after a break, and it converts the failing id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
