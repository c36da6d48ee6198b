/*
 * Builds a typed binding for the activity_folder_notes layout. inflate creates the tree and calls
 * bind, which resolves seven child views by id one after another. Only when all of them exist does
 * it store them, with the ConstraintLayout root, in final fields. An id that resolves to nothing
 * stops the chain and becomes a NullPointerException carrying its resource name, so callers get
 * either every view or no binding.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Holds the views of the activity_folder_notes layout: the "All notes" / "Unfiled" list with its search bar.
 */
public final class ActivityFolderNotesBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageButton btnBack;

@NonNull
public final ImageButton btnClose;

@NonNull
public final FrameLayout btnQuickNote;

@NonNull
public final RecyclerView listView;

/**
 * Typed as EditText, so the search view in the layout must be an EditText or a subclass. Otherwise
 * bind fails with a ClassCastException when assigning it.
 */
@NonNull
public final EditText search;

@NonNull
public final TextView tvTitle;

@NonNull
public final LinearLayout viewNoResult;

private ActivityFolderNotesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack, @NonNull ImageButton btnClose, @NonNull FrameLayout btnQuickNote, @NonNull RecyclerView listView, @NonNull EditText search, @NonNull TextView tvTitle, @NonNull LinearLayout viewNoResult) {
this.rootView = rootView;
this.btnBack = btnBack;
this.btnClose = btnClose;
this.btnQuickNote = btnQuickNote;
this.listView = listView;
this.search = search;
this.tvTitle = tvTitle;
this.viewNoResult = viewNoResult;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityFolderNotesBinding inflate(@NonNull LayoutInflater inflater) {
// The null parent means the root's layout_ attributes produce no layout params, and nothing is
// attached.
return inflate(inflater, null, false);
}

@NonNull
public static ActivityFolderNotesBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// Inflating with attach false returns the layout root itself, which bind needs. The manual addView
// below attaches it when asked, so attachToParent true requires a parent.
View root = inflater.inflate(R.layout.activity_folder_notes, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityFolderNotesBinding bind(@NonNull View rootView) {
int id;
// Each step writes id before its lookup, so breaking out leaves id on the first missing view. For
// example, if search is absent, btnBack through listView were found and the message names search.
missingId: {
id = R.id.btnBack;
ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
if (btnBack == null) {
break missingId;
}

id = R.id.btnClose;
ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
if (btnClose == null) {
break missingId;
}

id = R.id.btnQuickNote;
FrameLayout btnQuickNote = ViewBindings.findChildViewById(rootView, id);
if (btnQuickNote == null) {
break missingId;
}

id = R.id.listView;
RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
if (listView == null) {
break missingId;
}

id = R.id.search;
EditText search = ViewBindings.findChildViewById(rootView, id);
if (search == null) {
break missingId;
}

id = R.id.tvTitle;
TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
if (tvTitle == null) {
break missingId;
}

id = R.id.viewNoResult;
LinearLayout viewNoResult = ViewBindings.findChildViewById(rootView, id);
if (viewNoResult == null) {
break missingId;
}

return new ActivityFolderNotesBinding((ConstraintLayout) rootView, btnBack, btnClose, btnQuickNote, listView, search, tvTitle, viewNoResult);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
