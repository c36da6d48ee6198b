/*
 * Shows a discounted annual subscription offer in an always-expanded bottom sheet and reports what
 * happens to a SpecialOfferInterface listener. When the view is created, the sheet wires its
 * buttons and asks NWQonversion for the "discount_50_percent_anunal" offering. The matching
 * product is stored in qProduct, and its prices fill the title. Continue hands qProduct to buyIAP,
 * which on success writes premium state to NoteManager and AppPreference before closing the sheet.
 * Callers should open the sheet through showDialog and close it through hide, which both check the
 * fragment state first.
 */
package com.teldebex.noteai.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.SpecialOfferSheetBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.qonversion.android.sdk.dto.products.QProduct

class SpecialOfferSheet : SuperBottomSheetFragment() {
    /**
     * Set by getOfferDiscount once a product with the "annualdiscount" offer is found; until then
     * the continue button does nothing.
     */
    var qProduct: QProduct? = null
    private lateinit var binding: SpecialOfferSheetBinding
    /**
     * Every call on it is null-safe, so the sheet still works without a listener.
     */
    var listener: SpecialOfferInterface? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SpecialOfferSheetBinding.inflate(inflater, container, false)
        // Both calls use binding, so it has to be inflated first.
        setUpView()
        getOfferDiscount()
        return binding.root
    }

    /**
     * A back press or an outside touch cancels the dialog, and the listener hears it as onBack,
     * just as with the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onBack()
    }

    override fun getCornerRadius() = 80f
    override fun getExpandedHeight(): Int {
        return LinearLayout.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }


    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.main_adapter)
    }

    /**
     * Logs the offer view, joins two string resources into the renewal notice, wires the three
     * buttons and paints the checkbox from the stored flag.
     */
    fun setUpView() {
        NoteAnalytics.paywallOfferView("offer_home_gift")
        binding.cancelAnything.text =
            getString(R.string.auto_renewable) + ", " + getString(R.string.cancel_anything)

        binding.btnClose.setOnClickListener {
            NoteAnalytics.paywallOfferClose("offer_home_gift")
            listener?.onBack()
            dismiss()
        }
        binding.btnContinue.setOnClickListener {
            qProduct?.also { it1 ->
                buyIAP(it1)
            }
        }

        // Flips the stored flag, so false becomes true and true becomes false, then repaints the
        // checkbox; the listener is told on every tap in either direction.
        binding.viewShowAgain.setOnClickListener {
            if (!AppPreference.specialOfferShowAGain)
                AppPreference.specialOfferShowAGain = true
            else AppPreference.specialOfferShowAGain = false

            setSpecialShowAgain()
            listener?.onDonotShowAgain()
        }
        setSpecialShowAgain()
    }

    /**
     * Reads AppPreference on each call, so the image always follows the stored flag and not any
     * local copy.
     */
    fun setSpecialShowAgain() {
        if (AppPreference.specialOfferShowAGain)
            binding.imvShowAgain.setBackgroundResource(R.drawable.imv_btn_donot_show_again_select)
        else binding.imvShowAgain.setBackgroundResource(R.drawable.imv_btn_donot_show_again_unselect)
    }

    /**
     * Showing is allowed only when this instance is not attached, has no dialog and is not
     * visible, and the manager can still commit; show on a manager whose state is saved would
     * throw.
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean {
        return !isAdded
                && !fragmentManager.isDestroyed
                && !fragmentManager.isStateSaved
                && dialog == null
                && !isVisible
    }

    /**
     * Does nothing when the sheet is not attached; the state-loss variant lets dismissal go
     * through after the host has saved its state.
     */
    fun hide() {
        if (isAdded)
            dismissAllowingStateLoss()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(
                fragmentManager,
                "SpecialOfferSheet"
            )
        }
    }

    /**
     * The positive button dismisses the dialog and then runs callback; the negative button only
     * closes it.
     */
    fun showPopUpMaterial(
        title: String,
        message: String,
        textPositive: String,
        textNegative: String, callback: () -> Unit
    ) {
        MaterialAlertDialogBuilder(requireActivity(), R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(textPositive) { dialog, which ->
                dialog.dismiss()
                callback()
            }
            .setNegativeButton(textNegative, null)
            .show()
    }

    /**
     * Every product in the offering is scanned, and each one whose store details carry an
     * "annualdiscount" offer overwrites qProduct, so with two matches the later one is kept.
     */
    fun getOfferDiscount() {
        NWQonversion.shared.getInfoOfSpecificOffering(
            "discount_50_percent_anunal",
            { offering ->
                offering?.also {
                    for (i in it.products) {
                        i.storeDetails?.also { storeDetails ->
                            val subcriptionOffer =
                                storeDetails.subscriptionOfferDetails?.find { offer ->
                                    offer.offerId == "annualdiscount"
                                }
                            subcriptionOffer?.also { offerDetail ->
                                Log.e("TAG", "pro=${offerDetail.hasIntro}")
                                qProduct = i
                                // Phase types are compared case-insensitively; the
                                // DiscountedSinglePayment price fills the first format argument
                                // and the Regular price the second.
                                val promo =
                                    offerDetail.pricingPhases.find { phase ->
                                        phase.type.toString().lowercase() == "Regular".lowercase()
                                    }
                                val discounted =
                                    offerDetail.pricingPhases.find { phase ->
                                        phase.type.toString().lowercase() ==
                                                "DiscountedSinglePayment".lowercase()
                                    }
                                // The result may arrive after the sheet has been detached;
                                // qProduct is still stored, but the text is set only while the
                                // fragment is added.
                                if (isAdded)
                                    binding.titlePrice?.text =
                                        HtmlCompat.fromHtml(
                                            getString(

                                                R.string.special_offer_price,
                                                discounted?.price?.formattedPrice.toString(),
                                                promo?.price?.formattedPrice.toString()
                                            ),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                        )
                            }
                        }
                    }
                }
            },
            {

            }
        )
    }

    fun buyIAP(qProduct: QProduct) {
        Log.e("TAG", "product=${qProduct.basePlanID}--price=${qProduct.prettyPrice}")
        // requireActivity throws when the fragment is detached, so the purchase starts only while
        // the sheet is attached.
        if (isAdded) {
            NWQonversion.shared.updatePurchase(
                "monthly_9.99",
                qProduct,
                true,
                requireActivity(),

                {
                    // On success the sheet sets the premium flags, logs the purchase, requests a
                    // restore with empty callbacks, and closes itself before onBuyIAPDone fires.
                    NoteManager.isChangeIAP.value = true
                    NoteManager.isBuyIap = true
                    AppPreference.is_premium = true
                    NoteAnalytics.paywallOfferPurchase(
                        "offer_home_gift",
                        qProduct,
                        "success"
                    )
                    NoteAnalytics.sendPurchasedQon(qProduct)
                    AppPreference.special_offer_purchased = true
                    NWQonversion.shared.restoreByQonversion({
                    }, {
                    })

                    hide()
                    listener?.onBuyIAPDone()
                },
                {
                    // Failure leaves every premium flag untouched; only the listener and analytics
                    // learn of it.
                    listener?.onBuyIAPFail()
                    NoteAnalytics.paywallOfferPurchase(
                        "offer_home_gift",
                        qProduct,
                        "failed"
                    )
                })

        }


    }


}
