/*
 * Binds the banner_folder_migration layout, a LinearLayout banner with a close icon and two text
 * actions. The inflate methods route into bind. bind treats the root itself as the banner
 * container and looks up only the three action views, throwing on the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class BannerFolderMigrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout bannerFolderRoot;

  @NonNull
  public final ImageView btnCloseBannerFolder;

  @NonNull
  public final TextView btnLaterFolder;

  @NonNull
  public final TextView btnTryNowFolder;

  /**
   * Private, so callers go through bind, which has already checked that no argument is null.
   */
  private BannerFolderMigrationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerFolderRoot, @NonNull ImageView btnCloseBannerFolder,
      @NonNull TextView btnLaterFolder, @NonNull TextView btnTryNowFolder) {
    this.rootView = rootView;
    this.bannerFolderRoot = bannerFolderRoot;
    this.btnCloseBannerFolder = btnCloseBannerFolder;
    this.btnLaterFolder = btnLaterFolder;
    this.btnTryNowFolder = btnTryNowFolder;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerFolderMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerFolderMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.banner_folder_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerFolderMigrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is the banner container itself, so no lookup or null check is needed for it.
      // It only has to be a LinearLayout for this cast to succeed.
      LinearLayout bannerFolderRoot = (LinearLayout) rootView;

      // The first assignment to id comes before any possible break. That keeps id definitely
      // assigned when the code after the block reads it.
      id = R.id.btnCloseBannerFolder;
      ImageView btnCloseBannerFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBannerFolder == null) {
        break missingId;
      }

      id = R.id.btnLaterFolder;
      TextView btnLaterFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnLaterFolder == null) {
        break missingId;
      }

      id = R.id.btnTryNowFolder;
      TextView btnTryNowFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNowFolder == null) {
        break missingId;
      }

      // Both the rootView and bannerFolderRoot arguments receive the same root view.
      return new BannerFolderMigrationBinding((LinearLayout) rootView, bannerFolderRoot,
          btnCloseBannerFolder, btnLaterFolder, btnTryNowFolder);
    }
    // Example: if btnLaterFolder is missing, id is R.id.btnLaterFolder, and that resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
