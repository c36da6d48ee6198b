/*
 * Presents a full-screen gift offer that loads a discounted annual subscription through
 * NWQonversion, shows its first-year and regular prices, runs a countdown to the offer deadline
 * and buys the product when Continue is tapped. setUpView, called from onCreateView, starts the
 * price lookup, styles the headline and starts the countdown. The lookup fills qProduct, which
 * Continue needs before it does anything. On a successful purchase, buyIAP sets the premium flags
 * in AppPreference and NoteManager, logs to analytics and hides the dialog. Callers show it
 * through showDialog, which checks allowShow first.
 */
package com.teldebex.noteai.utils.popup

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogGiftDiscountBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.utils.CountdownHelper
import com.teldebex.noteai.utils.singleClick
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.products.QProductPricingPhase
import java.util.Locale

class DialogGiftDiscount : DialogFragment() {
    private var binding: DialogGiftDiscountBinding? = null
    /**
     * Created by setCountDownGift and cancelled on close, on a tap on the backdrop and after a
     * successful purchase.
     */
    var countdownHelper: CountdownHelper? = null
    /**
     * Set asynchronously by getOfferDiscount to the last product carrying the annualdiscount
     * offer. It stays null until then, so Continue does nothing before the lookup returns.
     */
    var qProduct: QProduct? = null
    var listener: DialogGiftDiscountInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogGiftDiscountBinding.inflate(inflater, container, false)
        setUpView()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setUpView() {
        // binding is already assigned here because onCreateView inflates it before calling
        // setUpView. The lookup finishes later and checks binding again before touching views.
        getOfferDiscount()
        setTextColorDiscount()
        setCountDownGift()

        binding?.btnClose?.singleClick {
            countdownHelper?.cancelCountdown()
            dismiss()
        }

        binding?.btnContinue?.singleClick {
            qProduct?.let { pro ->
                buyIAP(pro)
            }
        }

        // The listener is told before the dialog dismisses.
        binding?.otherPlan?.singleClick {
            // Other plan
            listener?.onClickedOtherPlan()
            dismiss()
        }

        // A tap on the dim area around the card cancels the countdown and closes the dialog.
        binding?.root?.singleClick {
            countdownHelper?.cancelCountdown()
            dismiss()
        }
        // An empty handler on the card stops taps on it from reaching root's close handler.
        binding?.viewMain?.singleClick {}
    }

    /**
     * Builds the headline from three string resources, all bold: the first and last parts use
     * color_title_gift and the middle part uses color_title_gift_discount. Each span starts at the
     * builder's length before its append and ends at the length after it. For example, if
     * upgrade_with plus its space is 13 characters, the first spans cover 0–13 and the middle ones
     * start at 13.
     */
    private fun setTextColorDiscount() {
        val colorMainStyle = ContextCompat.getColor(requireContext(), R.color.color_title_gift)
        val styledText = SpannableStringBuilder()

        var startIndex = styledText.length
        var endIndex = startIndex
        styledText.append(getString(R.string.upgrade_with) + " ")
        endIndex = styledText.length
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the end exclusive, so text appended afterwards does not
        // pick up this style.
        styledText.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        styledText.setSpan(ForegroundColorSpan(colorMainStyle), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val colorDiscount = ContextCompat.getColor(requireContext(), R.color.color_title_gift_discount)
        startIndex = styledText.length // Đặt lại startIndex
        endIndex = startIndex
        styledText.append(getString(R.string.the_discount) + " ")
        styledText.setSpan(StyleSpan(Typeface.BOLD), startIndex, styledText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        endIndex = styledText.length
        styledText.setSpan(ForegroundColorSpan(colorDiscount), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        startIndex = styledText.length // Đặt lại startIndex
        styledText.append(getString(R.string.your_first_year))
        styledText.setSpan(StyleSpan(Typeface.BOLD), startIndex, styledText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        styledText.setSpan(ForegroundColorSpan(colorMainStyle), startIndex, styledText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding?.lbUpgradeDiscount?.text = styledText
    }

    /**
     * special_offer_notified decides whether the day fields show and which deadline is used:
     * special_offer_start_at when true, otherwise dateTimeGift as a string. CountdownHelper writes
     * the four fields through onTime and sets them all to 00 when it finishes. onTick is ignored.
     */
    fun setCountDownGift() {
        if (AppPreference.special_offer_notified) {
            binding?.viewDay?.visibility = View.VISIBLE
            binding?.viewDotDay?.visibility = View.VISIBLE
        } else {
            binding?.viewDay?.visibility = View.GONE
            binding?.viewDotDay?.visibility = View.GONE
        }

        countdownHelper = CountdownHelper(targetDateTime = if (AppPreference.special_offer_notified) AppPreference.special_offer_start_at else AppPreference.dateTimeGift.toString(),
            onTick = { timeLeft ->
            },
            onTime = { hours, minutes, seconds, day ->
                binding?.tvHours?.text = hours
                binding?.tvMinutes?.text = minutes
                binding?.tvSeconds?.text = seconds
                binding?.tvDay?.text = day
            },
            onFinishCountDown = {
               binding?.tvHours?.text = "00"
               binding?.tvMinutes?.text = "00"
               binding?.tvSeconds?.text = "00"
               binding?.tvDay?.text = "00"

            })

        countdownHelper?.startCountdown()
    }

    /**
     * True only when this instance is unattached, the manager is neither destroyed nor past saving
     * state, no dialog exists yet and the fragment isn't visible. Showing after state is saved
     * would throw.
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean = !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null && !isVisible

    fun hide() {
        // dismissAllowingStateLoss lets hiding succeed even after the host saved its state. It
        // does nothing when the fragment isn't added.
        if (isAdded) dismissAllowingStateLoss()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) show(fragmentManager, "DialogGiftSheet")
    }

    /**
     * Fetches the offering by ID. For each product, it takes the first subscription offer whose
     * offerId is annualdiscount, then picks the first Regular and the first
     * DiscountedSinglePayment pricing phase, compared lowercase in the ROOT locale. The error
     * callback is empty, so on failure the titles keep their layout text.
     */
    fun getOfferDiscount() {
        val offeringID = "discount_50_percent_anunal"
        NWQonversion.shared.getInfoOfSpecificOffering(offeringID,{ offering ->
            offering?.products?.forEach { products ->
                products.storeDetails?.subscriptionOfferDetails?.firstOrNull { it.offerId == "annualdiscount" }?.let { offerProduct ->
                    Log.e("TAG","pro="+offerProduct.hasIntro)
                    qProduct = products
                    var phaseRegular :QProductPricingPhase? = null
                    var phaseDiscount :QProductPricingPhase? = null

                    phaseRegular = offerProduct.pricingPhases.firstOrNull { pricingPhases ->
                        val type = pricingPhases.type.toString().lowercase(Locale.ROOT) == "Regular".lowercase(Locale.ROOT)
                        type
                    }
                    phaseDiscount = offerProduct.pricingPhases.firstOrNull { pricingPhases ->
                        val type = pricingPhases.type.toString().lowercase(Locale.ROOT) == "DiscountedSinglePayment".lowercase(Locale.ROOT)
                        type
                    }

                    // The callback can arrive after the dialog is gone. This skips only the view
                    // update, so qProduct is still set, and return@forEach moves on to the next
                    // product.
                    if (!isAdded || binding == null) return@forEach
                    val titleDiscount = getString(R.string.first_year_price,phaseDiscount?.price?.formattedPrice)
                    val subTitleDiscount = getString(R.string.subsequent_year_price,phaseRegular?.price?.formattedPrice)
                    binding?.titleDiscount?.text = titleDiscount
                    binding?.subTitleDiscount?.text = subTitleDiscount
                }
            }

        }, {})
    }

    /**
     * Returns without buying when detached, since requireActivity would throw. On success it
     * cancels the countdown, sets the premium and offer-purchased flags, logs success, hides the
     * dialog and runs a restore with empty callbacks. On failure it only logs failed and leaves
     * the dialog open.
     */
    fun buyIAP(qProduct: QProduct) {
        Log.e("TAG", "product=${qProduct.basePlanID}--price=${qProduct.prettyPrice}")
        if (!isAdded) return
        NWQonversion.shared.updatePurchase("monthly_9.99",qProduct,true, requireActivity(),{
            countdownHelper?.cancelCountdown()
            NoteManager.isChangeIAP.value = true
            NoteManager.isBuyIap = true
            AppPreference.is_premium = true
            NoteManager.isChangeIAP.value = true
            NoteManager.isBuyIap = true
            AppPreference.special_offer_purchased = true
            NoteAnalytics.paywallOfferPurchase("offer_home_gift",qProduct, "success")
            hide()
            NWQonversion.shared.restoreByQonversion({ entitlements -> }, { })
        }, {
            NoteAnalytics.paywallOfferPurchase("offer_home_gift",qProduct, "failed")
        })
    }
}
