/*
 * Binds the layout iap_view_select_sub into one object holding its twenty-four required children.
 * IapNewVer16Binding.bind also calls bind on an included view, so the same checks apply when this
 * layout is nested there. The inflate overloads build the tree and delegate to bind. bind looks up
 * each id in the order of the fields, stops at the first one missing, and reports it by resource
 * name. A returned instance therefore has every field set, and the fields are never reassigned.
 */
package com.teldebex.noteai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldebex.noteai.R;

/**
 * Every field is final and non-null once bind returns. Callers may therefore use any of them
 * without null checks, as long as the instance came from bind or inflate.
 */
public final class IapViewSelectSubBinding implements ViewBinding {
    /**
     * This is the view that bind received, cast to ConstraintLayout. When the layout is nested, it
     * is the included view inside the parent layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both selection fields are typed as ImageView, so only ImageView methods are available on
     * them without a cast.
     */
    @NonNull
    public final ImageView btnSelectedAnnual;

    @NonNull
    public final ImageView btnSelectedMonthly;

    /**
     * The thirteen lb fields are all TextViews and are looked up in this declared order, from
     * lbBestChoice through lbTitleWeek.
     */
    @NonNull
    public final TextView lbBestChoice;

    @NonNull
    public final TextView lbJustPrice;

    @NonNull
    public final TextView lbMonthAccess;

    @NonNull
    public final TextView lbSubAnnual;

    @NonNull
    public final TextView lbSubMonth;

    @NonNull
    public final TextView lbSubOne;

    @NonNull
    public final TextView lbSubWeek;

    @NonNull
    public final TextView lbTitleAnnual;

    @NonNull
    public final TextView lbTitleMonth;

    @NonNull
    public final TextView lbTitleOne;

    @NonNull
    public final TextView lbTitleWeek;

    /**
     * viewAnnual and viewAnnualy are separate ids of different classes, LinearLayoutCompat and
     * ConstraintLayout. Mixing them up compiles, but a layout change that swaps their element
     * types makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat viewAnnual;

    @NonNull
    public final ConstraintLayout viewAnnualy;

    /**
     * viewBestDeal, viewBestDealNewIap, viewNewIap and viewOldIap are all plain LinearLayout and
     * all required. The layout must contain every one of them even if only some are shown at a
     * time.
     */
    @NonNull
    public final LinearLayout viewBestDeal;

    @NonNull
    public final LinearLayout viewBestDealNewIap;

    @NonNull
    public final LinearLayoutCompat viewMonth;

    @NonNull
    public final ConstraintLayout viewMonthly;

    @NonNull
    public final LinearLayout viewNewIap;

    @NonNull
    public final LinearLayout viewOldIap;

    /**
     * viewOne and viewOneTime are another pair of distinct ids with different classes,
     * LinearLayoutCompat and ConstraintLayout, bound independently of each other.
     */
    @NonNull
    public final LinearLayoutCompat viewOne;

    @NonNull
    public final ConstraintLayout viewOneTime;

    @NonNull
    public final LinearLayoutCompat viewWeek;

    /**
     * Called only from the final return in bind. Its twenty-five parameters, the root followed by
     * the twenty-four children, must stay in step with that call's argument order.
     */
    private IapViewSelectSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSelectedAnnual,
                                    @NonNull ImageView btnSelectedMonthly, @NonNull TextView lbBestChoice,
                                    @NonNull TextView lbJustPrice, @NonNull TextView lbMonthAccess,
                                    @NonNull TextView lbSubAnnual, @NonNull TextView lbSubMonth,
                                    @NonNull TextView lbSubOne, @NonNull TextView lbSubWeek,
                                    @NonNull TextView lbTitleAnnual, @NonNull TextView lbTitleMonth,
                                    @NonNull TextView lbTitleOne, @NonNull TextView lbTitleWeek,
                                    @NonNull LinearLayoutCompat viewAnnual, @NonNull ConstraintLayout viewAnnualy,
                                    @NonNull LinearLayout viewBestDeal, @NonNull LinearLayout viewBestDealNewIap,
                                    @NonNull LinearLayoutCompat viewMonth, @NonNull ConstraintLayout viewMonthly,
                                    @NonNull LinearLayout viewNewIap, @NonNull LinearLayout viewOldIap,
                                    @NonNull LinearLayoutCompat viewOne, @NonNull ConstraintLayout viewOneTime,
                                    @NonNull LinearLayoutCompat viewWeek) {
        this.rootView = rootView;
        this.btnSelectedAnnual = btnSelectedAnnual;
        this.btnSelectedMonthly = btnSelectedMonthly;
        this.lbBestChoice = lbBestChoice;
        this.lbJustPrice = lbJustPrice;
        this.lbMonthAccess = lbMonthAccess;
        this.lbSubAnnual = lbSubAnnual;
        this.lbSubMonth = lbSubMonth;
        this.lbSubOne = lbSubOne;
        this.lbSubWeek = lbSubWeek;
        this.lbTitleAnnual = lbTitleAnnual;
        this.lbTitleMonth = lbTitleMonth;
        this.lbTitleOne = lbTitleOne;
        this.lbTitleWeek = lbTitleWeek;
        this.viewAnnual = viewAnnual;
        this.viewAnnualy = viewAnnualy;
        this.viewBestDeal = viewBestDeal;
        this.viewBestDealNewIap = viewBestDealNewIap;
        this.viewMonth = viewMonth;
        this.viewMonthly = viewMonthly;
        this.viewNewIap = viewNewIap;
        this.viewOldIap = viewOldIap;
        this.viewOne = viewOne;
        this.viewOneTime = viewOneTime;
        this.viewWeek = viewWeek;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IapViewSelectSubBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's own layout attributes are not applied, and the caller must
        // add the root to a container before it shows.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IapViewSelectSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The false flag keeps the returned View equal to this layout's root, which bind casts.
        // The parent still supplies layout parameters of the right type.
        View root = inflater.inflate(R.layout.iap_view_select_sub, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of checks matches the field order. A tree missing several ids therefore reports
     * only the earliest one; for example, missing both lbSubOne and viewWeek reports lbSubOne.
     */
    @NonNull
    public static IapViewSelectSubBinding bind(@NonNull View rootView) {
        // Each lookup records its id; a missing view breaks out to the error below.
        int id;
        // For each id, the found view is assigned to a variable of the declared class. An element
        // of another class fails with ClassCastException at that assignment instead of reaching
        // the error below.
        missingId: {
            id = R.id.btnSelectedAnnual;
            ImageView btnSelectedAnnual = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectedAnnual == null) {
                break missingId;
            }

            id = R.id.btnSelectedMonthly;
            ImageView btnSelectedMonthly = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectedMonthly == null) {
                break missingId;
            }

            id = R.id.lbBestChoice;
            TextView lbBestChoice = ViewBindings.findChildViewById(rootView, id);
            if (lbBestChoice == null) {
                break missingId;
            }

            id = R.id.lbJustPrice;
            TextView lbJustPrice = ViewBindings.findChildViewById(rootView, id);
            if (lbJustPrice == null) {
                break missingId;
            }

            id = R.id.lbMonthAccess;
            TextView lbMonthAccess = ViewBindings.findChildViewById(rootView, id);
            if (lbMonthAccess == null) {
                break missingId;
            }

            id = R.id.lbSubAnnual;
            TextView lbSubAnnual = ViewBindings.findChildViewById(rootView, id);
            if (lbSubAnnual == null) {
                break missingId;
            }

            id = R.id.lbSubMonth;
            TextView lbSubMonth = ViewBindings.findChildViewById(rootView, id);
            if (lbSubMonth == null) {
                break missingId;
            }

            id = R.id.lbSubOne;
            TextView lbSubOne = ViewBindings.findChildViewById(rootView, id);
            if (lbSubOne == null) {
                break missingId;
            }

            id = R.id.lbSubWeek;
            TextView lbSubWeek = ViewBindings.findChildViewById(rootView, id);
            if (lbSubWeek == null) {
                break missingId;
            }

            id = R.id.lbTitleAnnual;
            TextView lbTitleAnnual = ViewBindings.findChildViewById(rootView, id);
            if (lbTitleAnnual == null) {
                break missingId;
            }

            id = R.id.lbTitleMonth;
            TextView lbTitleMonth = ViewBindings.findChildViewById(rootView, id);
            if (lbTitleMonth == null) {
                break missingId;
            }

            id = R.id.lbTitleOne;
            TextView lbTitleOne = ViewBindings.findChildViewById(rootView, id);
            if (lbTitleOne == null) {
                break missingId;
            }

            id = R.id.lbTitleWeek;
            TextView lbTitleWeek = ViewBindings.findChildViewById(rootView, id);
            if (lbTitleWeek == null) {
                break missingId;
            }

            // LinearLayoutCompat is checked here. The same id holding a plain LinearLayout would
            // fail the assignment, because LinearLayout is not a LinearLayoutCompat.
            id = R.id.viewAnnual;
            LinearLayoutCompat viewAnnual = ViewBindings.findChildViewById(rootView, id);
            if (viewAnnual == null) {
                break missingId;
            }

            id = R.id.viewAnnualy;
            ConstraintLayout viewAnnualy = ViewBindings.findChildViewById(rootView, id);
            if (viewAnnualy == null) {
                break missingId;
            }

            id = R.id.viewBestDeal;
            LinearLayout viewBestDeal = ViewBindings.findChildViewById(rootView, id);
            if (viewBestDeal == null) {
                break missingId;
            }

            id = R.id.viewBestDealNewIap;
            LinearLayout viewBestDealNewIap = ViewBindings.findChildViewById(rootView, id);
            if (viewBestDealNewIap == null) {
                break missingId;
            }

            id = R.id.viewMonth;
            LinearLayoutCompat viewMonth = ViewBindings.findChildViewById(rootView, id);
            if (viewMonth == null) {
                break missingId;
            }

            id = R.id.viewMonthly;
            ConstraintLayout viewMonthly = ViewBindings.findChildViewById(rootView, id);
            if (viewMonthly == null) {
                break missingId;
            }

            id = R.id.viewNewIap;
            LinearLayout viewNewIap = ViewBindings.findChildViewById(rootView, id);
            if (viewNewIap == null) {
                break missingId;
            }

            id = R.id.viewOldIap;
            LinearLayout viewOldIap = ViewBindings.findChildViewById(rootView, id);
            if (viewOldIap == null) {
                break missingId;
            }

            id = R.id.viewOne;
            LinearLayoutCompat viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne == null) {
                break missingId;
            }

            id = R.id.viewOneTime;
            ConstraintLayout viewOneTime = ViewBindings.findChildViewById(rootView, id);
            if (viewOneTime == null) {
                break missingId;
            }

            id = R.id.viewWeek;
            LinearLayoutCompat viewWeek = ViewBindings.findChildViewById(rootView, id);
            if (viewWeek == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeed. The root is cast only at this
            // point, so a non-ConstraintLayout root throws ClassCastException after the child
            // checks, not before.
            return new IapViewSelectSubBinding((ConstraintLayout) rootView, btnSelectedAnnual, btnSelectedMonthly,
                    lbBestChoice, lbJustPrice, lbMonthAccess, lbSubAnnual, lbSubMonth, lbSubOne, lbSubWeek,
                    lbTitleAnnual, lbTitleMonth, lbTitleOne, lbTitleWeek, viewAnnual, viewAnnualy, viewBestDeal,
                    viewBestDealNewIap, viewMonth, viewMonthly, viewNewIap, viewOldIap, viewOne, viewOneTime,
                    viewWeek);
        }
        // Reached only through a break, so id names the first missing child. getResourceName
        // throws Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
