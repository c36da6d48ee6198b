/*
 * Wraps the views of the search_activity layout so callers reach its back and close buttons,
 * result list, search field and two panels as typed fields instead of repeated findViewById calls.
 * Either inflate overload builds the view tree from the layout and hands it to bind, which
 * resolves each required child by id and passes them to the private constructor. bind can also be
 * called alone on a tree that is already inflated. An instance holds only final references, so it
 * stays tied to the one tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class SearchActivityBinding implements ViewBinding {
/**
 * The top of the bound tree, returned by getRoot. bind casts the passed view to ConstraintLayout,
 * so a layout whose root is another type fails with a ClassCastException there.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageButton btnBack;

@NonNull
public final ImageButton btnClose;

@NonNull
public final RecyclerView listView;

@NonNull
public final EditText search;

@NonNull
public final LinearLayout viewNoResult;

@NonNull
public final LinearLayout viewSearch;

private SearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
 @NonNull ImageButton btnClose, @NonNull RecyclerView listView, @NonNull EditText search,
 @NonNull LinearLayout viewNoResult, @NonNull LinearLayout viewSearch) {
this.rootView = rootView;
this.btnBack = btnBack;
this.btnClose = btnClose;
this.listView = listView;
this.search = search;
this.viewNoResult = viewNoResult;
this.viewSearch = viewSearch;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// The inflater gets attachToRoot false even when attachToParent is true, so parent only supplies
// layout params here and the view is added by hand below. A true flag with a null parent throws a
// NullPointerException on addView.
View root = inflater.inflate(R.layout.search_activity, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static SearchActivityBinding bind(@NonNull View rootView) {
// The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
int id;
// Each lookup stores its id before searching, so a break leaves id naming the view that was not
// found. For example, if btnBack is found but btnClose is not, id equals R.id.btnClose, and
// listView, search, viewNoResult and viewSearch are never looked up.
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

id = R.id.viewNoResult;
LinearLayout viewNoResult = ViewBindings.findChildViewById(rootView, id);
if (viewNoResult == null) {
break missingId;
}

id = R.id.viewSearch;
LinearLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
if (viewSearch == null) {
break missingId;
}

return new SearchActivityBinding((ConstraintLayout) rootView, btnBack, btnClose, listView,
        search, viewNoResult, viewSearch);
}
// Reached only after a break; the saved id is turned into its resource name so the exception
// message says which view is absent.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
