/*
 * Binds the search_audio_item layout, whose root is a LinearLayout, exposing back, close, down and
 * up image buttons plus a search field. The inflate overloads build the tree and pass it to bind,
 * which checks the five children in a fixed order and fails on the first absent one. getRoot
 * returns the same root on every call.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class SearchAudioItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageButton btnBack;

@NonNull
public final ImageButton btnClose;

@NonNull
public final ImageButton btnDownAudio;

@NonNull
public final ImageButton btnUpAudio;

@NonNull
public final EditText search;

private SearchAudioItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
 @NonNull ImageButton btnClose, @NonNull ImageButton btnDownAudio,
 @NonNull ImageButton btnUpAudio, @NonNull EditText search) {
this.rootView = rootView;
this.btnBack = btnBack;
this.btnClose = btnClose;
this.btnDownAudio = btnDownAudio;
this.btnUpAudio = btnUpAudio;
this.search = search;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootView;
}

@NonNull
public static SearchAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static SearchAudioItemBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// parent is used only to build layout params, because the inflater is told not to attach. When
// attachToParent is true the root is added manually, so parent must not be null in that case.
View root = inflater.inflate(R.layout.search_audio_item, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static SearchAudioItemBinding bind(@NonNull View rootView) {
// The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
int id;
// Lookups run in field order and the labeled block exits at the first null, so id then holds the
// missing view's id. When all five are found the method returns from inside the block and the
// throw below is skipped.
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

id = R.id.btnDownAudio;
ImageButton btnDownAudio = ViewBindings.findChildViewById(rootView, id);
if (btnDownAudio == null) {
break missingId;
}

id = R.id.btnUpAudio;
ImageButton btnUpAudio = ViewBindings.findChildViewById(rootView, id);
if (btnUpAudio == null) {
break missingId;
}

id = R.id.search;
EditText search = ViewBindings.findChildViewById(rootView, id);
if (search == null) {
break missingId;
}

// The cast assumes the layout's root is a LinearLayout. Any other root type throws a
// ClassCastException here, and only after all five lookups have succeeded.
return new SearchAudioItemBinding((LinearLayout) rootView, btnBack, btnClose, btnDownAudio,
        btnUpAudio, search);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
