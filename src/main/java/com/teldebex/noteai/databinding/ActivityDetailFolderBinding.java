/*
 * Binds the activity_detail_folder layout into typed fields. inflate creates the view tree and
 * hands it to bind, which looks up twelve child views by id and then returns a binding holding
 * them and the ConstraintLayout root. Lookups run in a fixed order and stop at the first id not
 * found, which is reported by resource name in a NullPointerException. So a binding never exists
 * with a view missing. Every field is final and set once, which ties each instance to the single
 * tree it was bound to.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of the activity_detail_folder layout: the header of one folder or tag, its tag chips and its notes.
 */
public final class ActivityDetailFolderBinding implements ViewBinding {
/**
 * Private and reached only through getRoot, which returns this same instance.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Each public field's type must match the view declared under that id in the layout. bind assigns
 * the generic lookup result to it, and a mismatch fails with a ClassCastException.
 */
@NonNull
public final LinearLayout btnAIRecordAudio;

@NonNull
public final ImageButton btnBack;

@NonNull
public final TextView btnConvertAudio;

@NonNull
public final TextView btnCreateNote;

@NonNull
public final ImageButton btnMore;

@NonNull
public final FrameLayout btnQuickNote;

@NonNull
public final RecyclerView rvNotes;

@NonNull
public final RecyclerView rvTags;

@NonNull
public final LinearLayout toolbarHeader;

@NonNull
public final TextView tvCount;

@NonNull
public final TextView tvTitle;

@NonNull
public final LinearLayout viewEmpty;

private ActivityDetailFolderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAIRecordAudio, @NonNull ImageButton btnBack, @NonNull TextView btnConvertAudio, @NonNull TextView btnCreateNote, @NonNull ImageButton btnMore, @NonNull FrameLayout btnQuickNote, @NonNull RecyclerView rvNotes, @NonNull RecyclerView rvTags, @NonNull LinearLayout toolbarHeader, @NonNull TextView tvCount, @NonNull TextView tvTitle, @NonNull LinearLayout viewEmpty) {
this.rootView = rootView;
this.btnAIRecordAudio = btnAIRecordAudio;
this.btnBack = btnBack;
this.btnConvertAudio = btnConvertAudio;
this.btnCreateNote = btnCreateNote;
this.btnMore = btnMore;
this.btnQuickNote = btnQuickNote;
this.rvNotes = rvNotes;
this.rvTags = rvTags;
this.toolbarHeader = toolbarHeader;
this.tvCount = tvCount;
this.tvTitle = tvTitle;
this.viewEmpty = viewEmpty;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ActivityDetailFolderBinding inflate(@NonNull LayoutInflater inflater) {
// With no parent, the root gets no layout params from its XML attributes, and nothing is attached.
return inflate(inflater, null, false);
}

@NonNull
public static ActivityDetailFolderBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// Always inflates unattached so the call returns the layout root rather than the parent. The
// parent still supplies the layout params.
View root = inflater.inflate(R.layout.activity_detail_folder, parent, false);
if (attachToParent) {
// Reached only when attachToParent is true, which therefore needs a non-null parent.
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActivityDetailFolderBinding bind(@NonNull View rootView) {
int id;
// Each step stores its id before the lookup, so a break leaves id naming the view that was not
// found. If both tvCount and viewEmpty are missing, only tvCount is reported, because it is looked
// up earlier.
missingId: {
id = R.id.btnAIRecordAudio;
LinearLayout btnAIRecordAudio = ViewBindings.findChildViewById(rootView, id);
if (btnAIRecordAudio == null) {
break missingId;
}

id = R.id.btnBack;
ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
if (btnBack == null) {
break missingId;
}

id = R.id.btnConvertAudio;
TextView btnConvertAudio = ViewBindings.findChildViewById(rootView, id);
if (btnConvertAudio == null) {
break missingId;
}

id = R.id.btnCreateNote;
TextView btnCreateNote = ViewBindings.findChildViewById(rootView, id);
if (btnCreateNote == null) {
break missingId;
}

id = R.id.btnMore;
ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
if (btnMore == null) {
break missingId;
}

id = R.id.btnQuickNote;
FrameLayout btnQuickNote = ViewBindings.findChildViewById(rootView, id);
if (btnQuickNote == null) {
break missingId;
}

id = R.id.rvNotes;
RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
if (rvNotes == null) {
break missingId;
}

id = R.id.rvTags;
RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
if (rvTags == null) {
break missingId;
}

id = R.id.toolbarHeader;
LinearLayout toolbarHeader = ViewBindings.findChildViewById(rootView, id);
if (toolbarHeader == null) {
break missingId;
}

id = R.id.tvCount;
TextView tvCount = ViewBindings.findChildViewById(rootView, id);
if (tvCount == null) {
break missingId;
}

id = R.id.tvTitle;
TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
if (tvTitle == null) {
break missingId;
}

id = R.id.viewEmpty;
LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
if (viewEmpty == null) {
break missingId;
}

// Runs only after all twelve lookups succeed. The cast throws ClassCastException if the view
// passed in is not a ConstraintLayout.
return new ActivityDetailFolderBinding((ConstraintLayout) rootView, btnAIRecordAudio, btnBack, btnConvertAudio, btnCreateNote, btnMore, btnQuickNote, rvNotes, rvTags, toolbarHeader, tvCount, tvTitle, viewEmpty);
}
// getResourceName gives the name in package:type/entry form, so a missing btnMore yields a message
// ending in id/btnMore.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
