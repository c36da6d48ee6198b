/*
 * Binds the search_fragment layout, exposing a close button, a pro entry, the result list, a
 * result label, the search field, a header, two panels and a nested binding for the no-result
 * view. inflate builds the tree and passes it to bind, which checks nine children in order. The
 * no-result child is wrapped in a ViewNoResultBinding, so callers reach it through that object
 * rather than as a plain View. Any missing child ends binding with a NullPointerException naming
 * its id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class SearchFragmentBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageButton btnClose;

@NonNull
public final LinearLayout btnPro;

@NonNull
public final RecyclerView listView;

@NonNull
public final TextView txtResult;

@NonNull
public final EditText txtSearch;

@NonNull
public final ConstraintLayout viewHeader;

/**
 * Unlike the other fields, this holds a binding object built from the included view rather than
 * the view itself.
 */
@NonNull
public final ViewNoResultBinding viewNoResult;

@NonNull
public final LinearLayout viewNoteAI;

@NonNull
public final LinearLayout viewSearch;

private SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
 @NonNull LinearLayout btnPro, @NonNull RecyclerView listView, @NonNull TextView txtResult,
 @NonNull EditText txtSearch, @NonNull ConstraintLayout viewHeader,
 @NonNull ViewNoResultBinding viewNoResult, @NonNull LinearLayout viewNoteAI,
 @NonNull LinearLayout viewSearch) {
this.rootView = rootView;
this.btnClose = btnClose;
this.btnPro = btnPro;
this.listView = listView;
this.txtResult = txtResult;
this.txtSearch = txtSearch;
this.viewHeader = viewHeader;
this.viewNoResult = viewNoResult;
this.viewNoteAI = viewNoteAI;
this.viewSearch = viewSearch;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// parent supplies layout params only; attaching is done by hand below. A true attachToParent with
// a null parent fails at addView.
View root = inflater.inflate(R.layout.search_fragment, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static SearchFragmentBinding bind(@NonNull View rootView) {
// The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
int id;
missingId: {
id = R.id.btnClose;
ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
if (btnClose == null) {
break missingId;
}

id = R.id.btnPro;
LinearLayout btnPro = ViewBindings.findChildViewById(rootView, id);
if (btnPro == null) {
break missingId;
}

id = R.id.listView;
RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
if (listView == null) {
break missingId;
}

id = R.id.txtResult;
TextView txtResult = ViewBindings.findChildViewById(rootView, id);
if (txtResult == null) {
break missingId;
}

id = R.id.txtSearch;
EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
if (txtSearch == null) {
break missingId;
}

id = R.id.viewHeader;
ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
if (viewHeader == null) {
break missingId;
}

id = R.id.viewNoResult;
// Looked up as a plain View because its wrapper type comes from ViewNoResultBinding.bind on the
// next step. The null check must come first so that bind is never handed a null view.
View viewNoResult = ViewBindings.findChildViewById(rootView, id);
if (viewNoResult == null) {
break missingId;
}
// The wrapping happens in the middle of the sequence, so viewNoteAI and viewSearch are only looked
// up after this wrapper has been built.
ViewNoResultBinding binding_viewNoResult = ViewNoResultBinding.bind(viewNoResult);

id = R.id.viewNoteAI;
LinearLayout viewNoteAI = ViewBindings.findChildViewById(rootView, id);
if (viewNoteAI == null) {
break missingId;
}

id = R.id.viewSearch;
LinearLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
if (viewSearch == null) {
break missingId;
}

// The root is cast to ConstraintLayout only after all nine lookups succeed, so a wrong root type
// shows up as a ClassCastException, not as the missing-view exception.
return new SearchFragmentBinding((ConstraintLayout) rootView, btnClose, btnPro, listView,
        txtResult, txtSearch, viewHeader, binding_viewNoResult, viewNoteAI, viewSearch);
}
// For instance, with every view present except viewSearch, id ends as R.id.viewSearch and the
// message carries that id's resource name.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
