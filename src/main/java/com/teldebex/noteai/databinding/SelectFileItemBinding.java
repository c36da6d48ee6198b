/*
 * Binds the select_file_item layout, whose LinearLayout root holds an audio entry, a video entry
 * and a title. inflate builds the tree and passes it to bind, which resolves the three children in
 * order. If one is missing, bind throws a NullPointerException that names the first absent one.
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

public final class SelectFileItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * Typed as LinearLayout rather than a button class, so only View and LinearLayout methods are
 * available on this field and on btnVideo.
 */
@NonNull
public final LinearLayout btnAudio;

@NonNull
public final LinearLayout btnVideo;

@NonNull
public final TextView title;

private SelectFileItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAudio,
 @NonNull LinearLayout btnVideo, @NonNull TextView title) {
this.rootView = rootView;
this.btnAudio = btnAudio;
this.btnVideo = btnVideo;
this.title = title;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootView;
}

@NonNull
public static SelectFileItemBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static SelectFileItemBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// parent only provides layout params because attachment is turned off here. When attachToParent is
// true the view is added by hand, which fails if parent is null.
View root = inflater.inflate(R.layout.select_file_item, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static SelectFileItemBinding bind(@NonNull View rootView) {
// The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
int id;
// Lookups run as btnAudio, btnVideo, then title, and the first null exits the block. If btnVideo
// is missing, id holds R.id.btnVideo and title is never searched.
missingId: {
id = R.id.btnAudio;
LinearLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
if (btnAudio == null) {
break missingId;
}

id = R.id.btnVideo;
LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
if (btnVideo == null) {
break missingId;
}

id = R.id.title;
TextView title = ViewBindings.findChildViewById(rootView, id);
if (title == null) {
break missingId;
}

// The root is cast to LinearLayout; a layout with another root type throws a ClassCastException
// here even though all three children were found.
return new SelectFileItemBinding((LinearLayout) rootView, btnAudio, btnVideo, title);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
