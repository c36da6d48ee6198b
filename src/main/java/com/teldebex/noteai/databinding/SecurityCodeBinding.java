/*
 * Binds the security_code layout, exposing a back button, four dot image buttons, four edit texts,
 * a forgot-pass label, an OtpTextView from the otptextview library, a title, a header and two
 * containers. The inflate overloads create the tree and pass it to bind, which resolves fifteen
 * children in declaration order. It hands them, with the cast root, to the private constructor.
 * bind only looks views up; it sets no listeners, text or visibility, so the binding reflects the
 * layout exactly as inflated.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class SecurityCodeBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageButton btnBack;

@NonNull
public final ImageButton dot1;

@NonNull
public final ImageButton dot2;

@NonNull
public final ImageButton dot3;

@NonNull
public final ImageButton dot4;

@NonNull
public final EditText editText1;

@NonNull
public final EditText editText2;

@NonNull
public final EditText editText3;

@NonNull
public final EditText editText4;

@NonNull
public final TextView forgotPass;

@NonNull
public final ConstraintLayout otp;

/**
 * Filled from the otp_view id. It is the only field here whose name differs from its id.
 */
@NonNull
public final OtpTextView otpView;

@NonNull
public final TextView titlePassCode;

@NonNull
public final ConstraintLayout viewHeader;

@NonNull
public final LinearLayout viewOTP;

/**
 * Parameters arrive in the same order bind looks them up. The constructor only stores them, so
 * every presence check happens in bind before this runs.
 */
private SecurityCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
 @NonNull ImageButton dot1, @NonNull ImageButton dot2, @NonNull ImageButton dot3,
 @NonNull ImageButton dot4, @NonNull EditText editText1, @NonNull EditText editText2,
 @NonNull EditText editText3, @NonNull EditText editText4, @NonNull TextView forgotPass,
 @NonNull ConstraintLayout otp, @NonNull OtpTextView otpView, @NonNull TextView titlePassCode,
 @NonNull ConstraintLayout viewHeader, @NonNull LinearLayout viewOTP) {
this.rootView = rootView;
this.btnBack = btnBack;
this.dot1 = dot1;
this.dot2 = dot2;
this.dot3 = dot3;
this.dot4 = dot4;
this.editText1 = editText1;
this.editText2 = editText2;
this.editText3 = editText3;
this.editText4 = editText4;
this.forgotPass = forgotPass;
this.otp = otp;
this.otpView = otpView;
this.titlePassCode = titlePassCode;
this.viewHeader = viewHeader;
this.viewOTP = viewOTP;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static SecurityCodeBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static SecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup parent, boolean attachToParent) {
// Passing false lets parent shape the root's layout params without attaching it. Attaching is then
// done only when asked, which needs a non-null parent.
View root = inflater.inflate(R.layout.security_code, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static SecurityCodeBinding bind(@NonNull View rootView) {
// The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
int id;
// Fifteen lookups run in sequence, and the first null ends the block with id naming that view. For
// example, if dot1 through dot3 are found but dot4 is not, id is R.id.dot4, and the four edit
// texts and every later view are never searched.
missingId: {
id = R.id.btnBack;
ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
if (btnBack == null) {
break missingId;
}

id = R.id.dot1;
ImageButton dot1 = ViewBindings.findChildViewById(rootView, id);
if (dot1 == null) {
break missingId;
}

id = R.id.dot2;
ImageButton dot2 = ViewBindings.findChildViewById(rootView, id);
if (dot2 == null) {
break missingId;
}

id = R.id.dot3;
ImageButton dot3 = ViewBindings.findChildViewById(rootView, id);
if (dot3 == null) {
break missingId;
}

id = R.id.dot4;
ImageButton dot4 = ViewBindings.findChildViewById(rootView, id);
if (dot4 == null) {
break missingId;
}

id = R.id.editText1;
EditText editText1 = ViewBindings.findChildViewById(rootView, id);
if (editText1 == null) {
break missingId;
}

id = R.id.editText2;
EditText editText2 = ViewBindings.findChildViewById(rootView, id);
if (editText2 == null) {
break missingId;
}

id = R.id.editText3;
EditText editText3 = ViewBindings.findChildViewById(rootView, id);
if (editText3 == null) {
break missingId;
}

id = R.id.editText4;
EditText editText4 = ViewBindings.findChildViewById(rootView, id);
if (editText4 == null) {
break missingId;
}

id = R.id.forgotPass;
TextView forgotPass = ViewBindings.findChildViewById(rootView, id);
if (forgotPass == null) {
break missingId;
}

id = R.id.otp;
ConstraintLayout otp = ViewBindings.findChildViewById(rootView, id);
if (otp == null) {
break missingId;
}

// The lookup uses the exact resource id otp_view. The result lands in the camel-case otpView
// variable and field.
id = R.id.otp_view;
OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
if (otpView == null) {
break missingId;
}

id = R.id.titlePassCode;
TextView titlePassCode = ViewBindings.findChildViewById(rootView, id);
if (titlePassCode == null) {
break missingId;
}

id = R.id.viewHeader;
ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
if (viewHeader == null) {
break missingId;
}

id = R.id.viewOTP;
LinearLayout viewOTP = ViewBindings.findChildViewById(rootView, id);
if (viewOTP == null) {
break missingId;
}

// The root cast comes only after all fifteen lookups succeed, so a layout with a
// non-ConstraintLayout root fails with a ClassCastException rather than the missing-view
// exception.
return new SecurityCodeBinding((ConstraintLayout) rootView, btnBack, dot1, dot2, dot3, dot4,
        editText1, editText2, editText3, editText4, forgotPass, otp, otpView, titlePassCode,
        viewHeader, viewOTP);
}
// Reached only through a break, so id always holds the id whose lookup just returned null.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
