/*
 * Binds the layout iap_new_ver16 into one object whose final fields point at its widgets, so
 * callers need no id lookups of their own. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each required child in a fixed order and builds two nested bindings
 * on the way. It then either returns a complete binding or throws an exception naming the first id
 * it could not find. After construction the object only hands out the references it was given.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * The constructor is private, so instances come only from bind, and every public field refers to a
 * view found in the tree under rootView; no field is reassigned afterwards.
 */
public final class IapNewVer16Binding implements ViewBinding {
    /**
     * This is the root of the inflated or supplied tree. It stays private and is exposed through
     * getRoot, whose ConstraintLayout return type spares callers a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final AppCompatButton btnPrivacy;

    @NonNull
    public final LinearLayout btnRestore;

    @NonNull
    public final AppCompatButton btnTerms;

    @NonNull
    public final TextView cancelAnything;

    /**
     * This is a child found by id, not the root; use getRoot for the top-level layout.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Holds the binding built on the view with id iapFeaturesLayout, not that view itself, so its
     * widgets are reached through this object.
     */
    @NonNull
    public final IapFeaturedItemBinding iapFeaturesLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleFullFeature;

    @NonNull
    public final TextView titleUnlock;

    @NonNull
    public final ConstraintLayout viewHeader;

    @NonNull
    public final LinearLayout viewPrivacy;

    /**
     * Holds the binding of the view with id viewSelectSub; its getRoot returns that same view,
     * because IapViewSelectSubBinding.bind stores the view it is given as its root.
     */
    @NonNull
    public final IapViewSelectSubBinding viewSelectSub;

    @NonNull
    public final ConstraintLayout viewTexts;

    @NonNull
    public final ConstraintLayout viewTitleHeader;

    @NonNull
    public final ConstraintLayout viewTitleUnlock;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null. The
     * parameter order must match the argument order of the call at the end of bind.
     */
    private IapNewVer16Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
                               @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnPrivacy,
                               @NonNull LinearLayout btnRestore, @NonNull AppCompatButton btnTerms,
                               @NonNull TextView cancelAnything, @NonNull ConstraintLayout container,
                               @NonNull IapFeaturedItemBinding iapFeaturesLayout, @NonNull ProgressBar progressBar,
                               @NonNull TextView titleFullFeature, @NonNull TextView titleUnlock,
                               @NonNull ConstraintLayout viewHeader, @NonNull LinearLayout viewPrivacy,
                               @NonNull IapViewSelectSubBinding viewSelectSub, @NonNull ConstraintLayout viewTexts,
                               @NonNull ConstraintLayout viewTitleHeader, @NonNull ConstraintLayout viewTitleUnlock) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnPrivacy = btnPrivacy;
        this.btnRestore = btnRestore;
        this.btnTerms = btnTerms;
        this.cancelAnything = cancelAnything;
        this.container = container;
        this.iapFeaturesLayout = iapFeaturesLayout;
        this.progressBar = progressBar;
        this.titleFullFeature = titleFullFeature;
        this.titleUnlock = titleUnlock;
        this.viewHeader = viewHeader;
        this.viewPrivacy = viewPrivacy;
        this.viewSelectSub = viewSelectSub;
        this.viewTexts = viewTexts;
        this.viewTitleHeader = viewTitleHeader;
        this.viewTitleUnlock = viewTitleUnlock;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout attributes on the XML root have no container to resolve against,
     * and the view stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static IapNewVer16Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IapNewVer16Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with false returns the layout's own root, which bind needs to cast. Passing
        // parent still lets the root's layout attributes become parameters suited to that parent
        // type.
        View root = inflater.inflate(R.layout.iap_new_ver16, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree, including one the caller inflated. Each found view is assigned to a
     * variable of its expected class, so an element of another class under that id fails with
     * ClassCastException rather than the error below.
     */
    @NonNull
    public static IapNewVer16Binding bind(@NonNull View rootView) {
        // Each lookup records its id; a missing view breaks out to the error below.
        int id;
        // Lookups stop at the first miss. For example, if btnClose is present but btnContinue is
        // absent, id still holds R.id.btnContinue when the block is left, and no later id is
        // checked.
        missingId: {
            id = R.id.btnClose;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnPrivacy;
            AppCompatButton btnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacy == null) {
                break missingId;
            }

            id = R.id.btnRestore;
            LinearLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }

            id = R.id.btnTerms;
            AppCompatButton btnTerms = ViewBindings.findChildViewById(rootView, id);
            if (btnTerms == null) {
                break missingId;
            }

            id = R.id.cancelAnything;
            TextView cancelAnything = ViewBindings.findChildViewById(rootView, id);
            if (cancelAnything == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iapFeaturesLayout;
            View iapFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
            if (iapFeaturesLayout == null) {
                break missingId;
            }
            // The nested bind runs immediately on the found view, before the remaining ids here
            // are checked; any exception it raises propagates straight out of this method.
            IapFeaturedItemBinding binding_iapFeaturesLayout = IapFeaturedItemBinding.bind(iapFeaturesLayout);

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.titleFullFeature;
            TextView titleFullFeature = ViewBindings.findChildViewById(rootView, id);
            if (titleFullFeature == null) {
                break missingId;
            }

            id = R.id.titleUnlock;
            TextView titleUnlock = ViewBindings.findChildViewById(rootView, id);
            if (titleUnlock == null) {
                break missingId;
            }

            id = R.id.viewHeader;
            ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            id = R.id.viewPrivacy;
            LinearLayout viewPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (viewPrivacy == null) {
                break missingId;
            }

            id = R.id.viewSelectSub;
            View viewSelectSub = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectSub == null) {
                break missingId;
            }
            // IapViewSelectSubBinding.bind looks up its own twenty-four ids under this included
            // view. It casts that view to ConstraintLayout and throws its own NullPointerException
            // naming the first id it misses, so such an error comes from there, not from the code
            // after this block.
            IapViewSelectSubBinding binding_viewSelectSub = IapViewSelectSubBinding.bind(viewSelectSub);

            id = R.id.viewTexts;
            ConstraintLayout viewTexts = ViewBindings.findChildViewById(rootView, id);
            if (viewTexts == null) {
                break missingId;
            }

            id = R.id.viewTitleHeader;
            ConstraintLayout viewTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleHeader == null) {
                break missingId;
            }

            id = R.id.viewTitleUnlock;
            ConstraintLayout viewTitleUnlock = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleUnlock == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups have succeeded. rootView is cast only here,
            // so a root that is not a ConstraintLayout fails with ClassCastException only after
            // every child was found.
            return new IapNewVer16Binding((ConstraintLayout) rootView, btnClose, btnContinue, btnPrivacy,
                    btnRestore, btnTerms, cancelAnything, container, binding_iapFeaturesLayout, progressBar,
                    titleFullFeature, titleUnlock, viewHeader, viewPrivacy, binding_viewSelectSub, viewTexts,
                    viewTitleHeader, viewTitleUnlock);
        }
        // Reached only through a break, so id is the first missing one. getResourceName gives it
        // as package:type/entry, or throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
