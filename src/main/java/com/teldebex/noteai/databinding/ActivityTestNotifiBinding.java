/*
 * Binds the activity_test_notifi layout, whose LinearLayout root holds two TextViews. inflate
 * builds the tree, and bind finds both views by id and builds the binding. A missing view ends in
 * a NullPointerException that names it.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Holds the views of R.layout.activity_test_notifi, the two OneSignal id labels. The constructor
 * is public because TestNotifi looks the views up itself.
 */
public final class ActivityTestNotifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.oneSignalID. The field's spelling differs in case from the XML id, so
   * searches by id must use oneSignalID.
   */
  @NonNull
  public final TextView oneSignalId;

  @NonNull
  public final TextView pushSubscriptionId;

  public ActivityTestNotifiBinding(@NonNull LinearLayout rootView, @NonNull TextView oneSignalId, @NonNull TextView pushSubscriptionId) {
    this.rootView = rootView;
    this.oneSignalId = oneSignalId;
    this.pushSubscriptionId = pushSubscriptionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestNotifiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestNotifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the root is returned. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_test_notifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestNotifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.oneSignalID;
      TextView oneSignalId = ViewBindings.findChildViewById(rootView, id);
      if (oneSignalId == null) {
        break missingId;
      }

      id = R.id.pushSubscriptionID;
      TextView pushSubscriptionId = ViewBindings.findChildViewById(rootView, id);
      if (pushSubscriptionId == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout. If only
      // pushSubscriptionID is missing, oneSignalID was found first and the message names
      // pushSubscriptionID.
      return new ActivityTestNotifiBinding((LinearLayout) rootView, oneSignalId, pushSubscriptionId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
