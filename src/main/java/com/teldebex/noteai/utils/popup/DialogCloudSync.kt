/*
 * Shows a full-screen paywall dialog that loads the subscription offering, finds the product whose
 * base plan is "yearly", writes its price onto the continue button and buys that product when the
 * button is tapped. The yearly product and its price are kept in fields filled asynchronously by
 * the offering lookup, so tapping continue does nothing until that lookup has succeeded. A
 * successful purchase marks the user premium through shared app state and notifies the listener;
 * closing only happens through the close button or the hide and dismiss helpers, since back
 * presses are ignored.
 */
package com.teldebex.noteai.utils.popup

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogCloudSyncBinding
import com.teldebex.noteai.iap.PremiumUtils
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.products.QProductType

class DialogCloudSync : DialogFragment() {

    private var binding: DialogCloudSyncBinding? = null
    var listener: DialogIapOneSubInterface? = null

    /**
     * Initial text shown until the offering lookup replaces it with the yearly product's formatted
     * price.
     */
    var titleLifeTime = "1.110.000 $"

    /**
     * Stays null until a subscription with base plan "yearly" is found; the continue button only
     * starts a purchase once this is set.
     */
    var productAnnual: QProduct? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty back-press override keeps the system back action from closing the paywall.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.FullScreenDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCloudSyncBinding.inflate(inflater, container, false)
        setUpView()
        return binding?.root
    }

    private fun setUpView() {
        // The offering lookup is started before the listeners are attached, but its result arrives
        // later through a callback.
        getInfor()
        binding?.btnClose?.setOnClickListener {
            dismiss();
            listener?.onClickedDismiss()
        }
        binding?.btnContinue?.setOnClickListener {
            productAnnual?.let { it1 -> purchaseQon(it1) }
        }

        // Bold parts of the IAP feature texts in light blue #4a9fd8
        styleIapFeatures()
    }

    private fun styleIapFeatures() {
        // Returns quietly if the view binding has already been cleared, so no feature text is
        // styled.
        val layout = binding?.iapFeaturesLayout ?: return
        val lightBlue = "#4a9fd8"

        layout.tvLiveTranscript.text = PremiumUtils.formatBoldTextWithColor(
            requireContext(), getText(R.string.iap_live_transcript_note), lightBlue)
        layout.tvSummary.text = PremiumUtils.formatBoldTextWithColor(
            requireContext(), getText(R.string.iap_summary), lightBlue)
        layout.tvGeneratedQuiz.text = PremiumUtils.formatBoldTextWithColor(
            requireContext(), getText(R.string.iap_generated_quiz_flash), lightBlue)
        layout.tvEarlyAccess.text = PremiumUtils.formatBoldTextWithColor(
            requireContext(), getText(R.string.early_access_to_gpt_4o), lightBlue)
        layout.tvPowerfulAI.text = PremiumUtils.formatBoldTextWithColor(
            requireContext(), getText(R.string.powerful_ai_editing_tools), lightBlue)
        layout.tvSyncNotes.text = PremiumUtils.formatBoldTextWithColor(
            requireContext(), getText(R.string.unlimited_sync_notes), lightBlue)
        layout.tvCloudStorage.text = PremiumUtils.formatBoldTextWithColor(
            requireContext(), getText(R.string._20gb_cloud_storage), lightBlue)
    }

    fun dismissPopUp() {
        dismiss()
    }


    /**
     * Builds the button label as the "just" string, then the price plus a trailing space in bold
     * white at 20sp, then the "annual" string. For example, with a price of "$9.99", the bold span
     * covers exactly the six characters "$9.99 " that follow the first string.
     */
    private fun getTextAnnual(): SpannableStringBuilder {
        val titleOneYear = "$titleLifeTime "
        val titleFirst = getString(R.string.just)

        val spannableStringBuilder = SpannableStringBuilder().apply {
            val start1 = length
            append(titleFirst)
            setSpan(
                StyleSpan(Typeface.NORMAL),
                start1,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val start = length
            append(titleOneYear)

            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(20, true),
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val start2 = length
            append(getString(R.string.annual))
            setSpan(
                StyleSpan(Typeface.NORMAL),
                start2,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Applied last over the whole text from index 0, so it also covers the price range
            // that already carries the 20sp span.
            setSpan(
                AbsoluteSizeSpan(18, true),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

        }
        return spannableStringBuilder
    }

    /**
     * Keeps only subscription products and checks each one; if several report base plan "yearly",
     * the last one seen ends up stored. A null plan id becomes the text "null" in the template, so
     * it never matches.
     */
    fun getInfor() {
        NWQonversion.shared.getInfoOfPurchases(onSuccess = {
            it?.let { offering ->
                val products = offering.products.filter {
                    it.type == QProductType.Subscription
                }

                products.map {
                    if ("${it.basePlanID}" == "yearly") {
                        titleLifeTime = "${it.prettyPrice}"
                        productAnnual = it
                        // The callback can arrive after the dialog has been detached, so the
                        // button is only relabelled while the fragment is still attached.
                        if (isAdded && context != null) {
                            binding?.btnContinue?.text = getTextAnnual()
                        }
                    }
                }
            }
        }) {

        }
    }

    fun purchaseQon(qProduct: QProduct) {
        // The call below needs requireActivity, which throws when the fragment is not attached, so
        // a detached dialog returns early.
        if (!isAdded) return
        binding?.progressBar?.visibility = View.VISIBLE
        // On success, premium is recorded in preferences and manager state, the spinner is hidden,
        // the offer result is logged, the listener is notified and a restore is triggered.
        NWQonversion.shared.buyByQonversion(
            qOProductSelected = qProduct,
            false,
            requireActivity(), onSuccess = {
                AppPreference.is_premium = true
                NoteManager.isChangeIAP.value = true
                NoteManager.isBuyIap = true
                binding?.progressBar?.visibility = View.GONE
                NoteAnalytics.paywallOfferPurchase("offer_home_gift", qProduct, "success")

                listener?.onClickedBuyIap()
                NWQonversion.shared.restoreByQonversion({}) {}
            }) {
            // On failure, only the spinner is hidden and a failed offer result is logged; the
            // dialog stays open for another try.
            binding?.progressBar?.visibility = View.GONE
            NoteAnalytics.paywallOfferPurchase("offer_home_gift", qProduct, "failed")
        }
    }

    fun allowShow(fragmentManager: FragmentManager): Boolean {
        // True only for a fresh, unshown instance whose manager is neither destroyed nor past
        // saving state.
        return !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null && !isVisible
    }

    fun hide() {
        // Dismissing while state may already be saved avoids an exception; a dialog that was never
        // added is left alone.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val fragment = fragmentManager.findFragmentByTag("DialogIAPCloudSync")
        // A fragment already added under the same tag blocks a second copy even if it is a
        // different instance.
        if (fragment != null && fragment.isAdded) return
        if (!allowShow(fragmentManager)) return
        try {
            if (!isAdded) {
                this@DialogCloudSync.show(fragmentManager, "DialogIAPCloudSync")
            }
        } catch (ex: IllegalStateException) {
            // When show throws an IllegalStateException, the dialog is added directly with a
            // commit that tolerates saved state.
            fragmentManager.beginTransaction().add(this@DialogCloudSync, "DialogIAPCloudSync")
                .commitAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(): DialogRateFragment {
            return DialogRateFragment()
        }
    }

}
