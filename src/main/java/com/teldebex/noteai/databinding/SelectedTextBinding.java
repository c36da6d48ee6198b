/*
 * Binds the selected_text layout, a ConstraintLayout holding left and right hand image views and a
 * text view. inflate creates the tree and passes it to bind, which resolves the three children by
 * id. The binding is built only when all of them exist; otherwise a NullPointerException names the
 * missing id.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

public final class SelectedTextBinding implements ViewBinding {
/**
 * Returned unchanged by getRoot. Its ConstraintLayout type comes from the cast in bind, so the
 * layout's root must be that class.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView icHandLeft;

@NonNull
public final ImageView icHandRight;

@NonNull
public final TextView selectText;

private SelectedTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icHandLeft,
 @NonNull ImageView icHandRight, @NonNull TextView selectText) {
this.rootView = rootView;
this.icHandLeft = icHandLeft;
this.icHandRight = icHandRight;
this.selectText = selectText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static SelectedTextBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static SelectedTextBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// With attachToRoot false, parent only shapes layout params. The manual addView below runs only
// for a true attachToParent and then needs parent to be non-null.
View root = inflater.inflate(R.layout.selected_text, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static SelectedTextBinding bind(@NonNull View rootView) {
// The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
int id;
missingId: {
// The lookup uses the exact id ic_hand_Left, capital L included, while the right-hand id is all
// lowercase. The layout must use the same spelling for the constant to resolve.
id = R.id.ic_hand_Left;
ImageView icHandLeft = ViewBindings.findChildViewById(rootView, id);
if (icHandLeft == null) {
break missingId;
}

id = R.id.ic_hand_right;
ImageView icHandRight = ViewBindings.findChildViewById(rootView, id);
if (icHandRight == null) {
break missingId;
}

id = R.id.selectText;
TextView selectText = ViewBindings.findChildViewById(rootView, id);
if (selectText == null) {
break missingId;
}

// Reached only when all three lookups returned views. The root cast still throws a
// ClassCastException if the root is not a ConstraintLayout.
return new SelectedTextBinding((ConstraintLayout) rootView, icHandLeft, icHandRight,
        selectText);
}
// id holds whichever of the three lookups failed first. For example, if only selectText is
// missing, id is R.id.selectText and its resource name goes into the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
