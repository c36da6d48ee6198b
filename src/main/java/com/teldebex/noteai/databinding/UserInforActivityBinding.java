/*
 * Holds typed references to the views of the user_infor_activity layout, including two
 * CircleImageView images, buttons, an EditText, text views, a ProgressBar and a header
 * ConstraintLayout. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * all thirteen views by id in a fixed order and throws with the first missing id. Some layout ids
 * use underscores while their fields are camel case, so field names and R.id names do not always
 * match.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInforActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgBottomImage is found through R.id.bg_bottom_image. The id and field names differ, so
   * renaming one does not rename the other.
   */
  @NonNull
  public final CircleImageView bgBottomImage;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final CardView btnPhoto;

  @NonNull
  public final LinearLayout btnSignOut;

  /**
   * editEmail is typed as a TextView, while editName is an EditText. Only TextView methods are
   * available through editEmail.
   */
  @NonNull
  public final TextView editEmail;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView emailUser;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Here progressBar is a ProgressBar widget, so progress methods can be called on it directly.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout viewHeader;

  private UserInforActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView bgBottomImage, @NonNull ImageButton btnBack,
      @NonNull ImageView btnCamera, @NonNull AppCompatButton btnEdit, @NonNull CardView btnPhoto,
      @NonNull LinearLayout btnSignOut, @NonNull TextView editEmail, @NonNull EditText editName,
      @NonNull TextView emailUser, @NonNull TextView nameUser,
      @NonNull CircleImageView profileImage, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.bgBottomImage = bgBottomImage;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnEdit = btnEdit;
    this.btnPhoto = btnPhoto;
    this.btnSignOut = btnSignOut;
    this.editEmail = editEmail;
    this.editName = editName;
    this.emailUser = emailUser;
    this.nameUser = nameUser;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInforActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInforActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when attachToParent is true. A null parent
    // in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.user_infor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInforActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so after a break it holds the failing id. The search
    // covers only the descendants of rootView.
    missingId: {
      id = R.id.bg_bottom_image;
      CircleImageView bgBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomImage == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // btnCamera is found through R.id.btn_camera and is an ImageView rather than a button type.
      id = R.id.btn_camera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      CardView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnSignOut;
      LinearLayout btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.emailUser;
      TextView emailUser = ViewBindings.findChildViewById(rootView, id);
      if (emailUser == null) {
        break missingId;
      }

      id = R.id.nameUser;
      TextView nameUser = ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      // profileImage is found through R.id.profile_image. The cast target is CircleImageView, so
      // the layout must use that class for this id.
      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeed. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new UserInforActivityBinding((ConstraintLayout) rootView, bgBottomImage, btnBack,
          btnCamera, btnEdit, btnPhoto, btnSignOut, editEmail, editName, emailUser, nameUser,
          profileImage, progressBar, viewHeader);
    }
    // For example, if btnEdit is absent, the first three lookups pass and id is R.id.btnEdit,
    // whose resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
