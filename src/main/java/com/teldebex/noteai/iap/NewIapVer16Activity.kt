/*
 * Shows a subscription paywall that sells an annual or a monthly Qonversion product, records
 * paywall analytics and sends the user on when it closes. onCreate reads actionFinish and
 * sourceType from the intent, then setUp either builds the screen or, when offline, shows a retry
 * dialog that calls setUp again. Product data arrives later through receivedProductsInfo, which
 * stores the monthly and yearly products and fills the price labels; getSavePercent only computes
 * a saving once both are stored. Plan taps change buttonSelected and redraw through
 * setUpUIButtons, Continue buys the selected product through purchaseQon, and close, back and the
 * offline Dismiss button all go through finishIAP.
 */
package com.teldebex.noteai.iap

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BasePremium
import com.teldebex.noteai.databinding.IapNewVer16Binding
import com.teldebex.noteai.dialog.LoadingDialog
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.utils.ChromeUtil
import com.teldebex.noteai.utils.singleClick
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.products.QProductType
import java.util.Currency
import java.util.Locale

class NewIapVer16Activity : BasePremium() {
    private lateinit var binding: IapNewVer16Binding
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Incremented on every onCreate, so a recreated activity counts as another paywall view.
        AppPreference.totalPaywallView = AppPreference.totalPaywallView + 1
        enableEdgeToEdge()
        blockOrientation()
        setTransparentNavigationBar()
        binding = IapNewVer16Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // finishIAP compares this with "finish" to only close this screen; any other value,
        // including the default, restarts MainActivity instead.
        actionFinish = intent.getStringExtra("actionFinish") ?: "gotoMain"
        // Passed to the close, click, continue and purchase analytics events, so it must be set
        // before setUpView attaches the click handlers.
        sourceType = intent.getStringExtra("sourceType") ?: "splash"
        setUp()
        // Back press takes the same exit as the close button, but without sending paywallClose.
        onBackPress {
            finishIAP()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Only hides a dialog that has been assigned; a null loadingDialog leaves nothing to do.
        loadingDialog?.let { it.hide() }
        configStatusBar()
    }

    private fun setUp() {
        if (isOnline(this)) {
            setUpView()
        } else {
            showAlertRetry()
        }
    }

    /**
     * Filled by receivedProductsInfo; while null, clicks and Continue for that plan send no
     * analytics and start no purchase.
     */
    var productMonth: QProduct? = null
    var productAnnual: QProduct? = null
    /**
     * setUpView switches this to ANNUAL before the first draw, so it stays ONETIME only when
     * setUpView never ran.
     */
    private var buttonSelected: TypeIAPSelect = TypeIAPSelect.ONETIME
    private var actionFinish = "gotoMain" // default

    fun setUpView() {
        binding.cancelAnything.setText(getString(R.string.auto_renewable) + ", " + getString(R.string.cancel_anything))
        // Annual is preselected, which makes setUpUIButtons show the best-deal badge on first
        // draw.
        buttonSelected = TypeIAPSelect.ANNUAL
        binding.viewSelectSub.viewOldIap.visibility = View.GONE
        binding.viewSelectSub.viewNewIap.visibility = View.VISIBLE
        binding.btnClose.singleClick {
            Log.e("TAG", "close paywall=$sourceType")
            NoteAnalytics.paywallClose(source = sourceType)
            finishIAP()
        }

        // Draws the initial selection before any click handler can change buttonSelected.
        setUpUIButtons()

        binding.viewSelectSub.viewAnnual.singleClick {
            buttonSelected = TypeIAPSelect.ANNUAL
            setUpUIButtons()
            productAnnual?.let { product -> NoteAnalytics.paywallClick(sourceType, product) }
        }
        binding.viewSelectSub.viewMonth.singleClick {
            buttonSelected = TypeIAPSelect.MONTH
            setUpUIButtons()
            productMonth?.let { product -> NoteAnalytics.paywallClick(sourceType, product) }
        }

        // Continue only starts a purchase for MONTH and ANNUAL, so choosing this view or viewWeek
        // only changes which view is highlighted.
        binding.viewSelectSub.viewOne.singleClick {
            buttonSelected = TypeIAPSelect.ONETIME
            setUpUIButtons()
        }
        binding.viewSelectSub.viewWeek.singleClick {
            buttonSelected = TypeIAPSelect.WEEK
            setUpUIButtons()
        }

        binding.btnContinue.singleClick {
            // Connectivity is checked again here because the screen may have loaded while online
            // and gone offline since.
            if (isOnline(this)) {
                try {
                    buyIAPWithOneTime()
                } catch (e: Exception) {
                    val message = e.localizedMessage
                }
            } else {
                Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
            }
        }

        binding.btnTerms.singleClick {
            ChromeUtil.show(this,"http://notes-app.example/terms-of-use.html")
        }

        binding.btnPrivacy.singleClick {
            ChromeUtil.show(this,"http://notes-app.example/privacy.html")
        }

        // Handle restore via Qonversion
        binding.btnRestore.singleClick {
            // The progress bar stays visible until one of the two callbacks below hides it.
            binding.progressBar.visibility = View.VISIBLE
            NWQonversion.shared.restoreByQonversion(
                { premiumEntitlement ->
                    Log.e("TAG", "btnRestore==premiumEntitlement=${premiumEntitlement?.isActive}")
                    // A null entitlement counts as a failed restore, the same as an inactive one.
                    if (premiumEntitlement != null && premiumEntitlement.isActive) {
                        NoteAnalytics.paywallRestore(status = "success")
                        binding.progressBar.visibility = View.GONE
                        // Persists premium, signals observers of isChangeIAP and sets the
                        // in-memory flag before finishAction decides where to go.
                        AppPreference.is_premium = true
                        NoteManager.isChangeIAP.value = true
                        NoteManager.isBuyIap = true
                        finishAction()
                    } else {
                        NoteAnalytics.paywallRestore(status = "failed")
                        // View and dialog changes are posted to the UI thread from the callback.
                        this.runOnUiThread {
                            binding.progressBar.visibility = View.GONE
                            val title = getString(R.string.restore_fail)
                            val msg = getString(R.string.no_product)
                            val dismiss = getString(R.string.close_restore)
                            // An empty positive label is passed, so only the dismiss text is
                            // supplied for this popup.
                            showPopUpMaterial(title = title, message = msg, textNegative = dismiss, textPositive = "") { }
                        }
                    }
                },
                { _ ->
                    NoteAnalytics.paywallRestore(status = "failed")
                    // The error callback shows the same failure popup as an inactive entitlement.
                    this.runOnUiThread {
                        binding.progressBar.visibility = View.GONE
                        val title = getString(R.string.restore_fail)
                        val msg = getString(R.string.no_product)
                        val dismiss = getString(R.string.close_restore)
                        showPopUpMaterial(title = title, message = msg, textNegative = dismiss, textPositive = "") { }
                    }
                }
            )
        }


        // Style IAP features using shared PremiumUtils
    styleIapFeatures()
    }

    /**
     * iapFeaturesLayout is a nullable binding field, so on a layout without it the method only
     * logs an error and skips styling. getText, unlike getString, returns each resource as a
     * CharSequence with its markup styling kept, and that text is passed to
     * PremiumUtils.formatBoldTextWithColor together with the blue hex colour.
     */
    private fun styleIapFeatures() {
        android.util.Log.d("NewIapVer16Activity", "styleIapFeatures called")
        if (binding.iapFeaturesLayout == null) {
            android.util.Log.e("NewIapVer16Activity", "iapFeaturesLayout is NULL")
        }
        binding.iapFeaturesLayout?.let { featuresLayout ->
            android.util.Log.d("NewIapVer16Activity", "Applying styles to features layout")
            val blueColor = "#4a9fd8"
            
            featuresLayout.tvLiveTranscript.text = PremiumUtils.formatBoldTextWithColor(this, getText(R.string.iap_live_transcript_note), blueColor)
            featuresLayout.tvSummary.text = PremiumUtils.formatBoldTextWithColor(this, getText(R.string.iap_summary), blueColor)
            featuresLayout.tvGeneratedQuiz.text = PremiumUtils.formatBoldTextWithColor(this, getText(R.string.iap_generated_quiz_flash), blueColor)
            featuresLayout.tvEarlyAccess.text = PremiumUtils.formatBoldTextWithColor(this, getText(R.string.early_access_to_gpt_4o), blueColor)
            featuresLayout.tvPowerfulAI.text = PremiumUtils.formatBoldTextWithColor(this, getText(R.string.powerful_ai_editing_tools), blueColor)
            featuresLayout.tvSyncNotes.text = PremiumUtils.formatBoldTextWithColor(this, getText(R.string.unlimited_sync_notes), blueColor)
            featuresLayout.tvCloudStorage.text = PremiumUtils.formatBoldTextWithColor(this, getText(R.string._20gb_cloud_storage), blueColor)
        }
    }

    /**
     * purchaseQon only starts an asynchronous purchase, so paywallContinue is logged as soon as
     * the request goes out, before any result arrives.
     */
    private fun buyIAPWithOneTime() {
        when (buttonSelected) {
            TypeIAPSelect.MONTH -> productMonth?.let { prod ->
                purchaseQon(prod)
                NoteAnalytics.paywallContinue(sourceType, prod)
            }
            TypeIAPSelect.ANNUAL -> productAnnual?.let { prod ->
                purchaseQon(prod)
                NoteAnalytics.paywallContinue(sourceType, prod)
            }
            else -> {}
        }
    }

    private fun finishIAP() {
        when (buttonSelected) {
            TypeIAPSelect.ONETIME -> {}
            TypeIAPSelect.MONTH -> {}
            TypeIAPSelect.ANNUAL -> {}
            else -> {}
        }
        // Only the exact string "finish" closes just this activity; every other value opens
        // MainActivity.
        if (actionFinish == "finish") {
            finishWithTransition()
        } else {
            gotoMain()
        }
    }

    /**
     * Starts MainActivity with zero enter and exit animations, then finishAffinity closes this
     * activity and those below it in the task with the same affinity, so back cannot return to the
     * paywall.
     */
    private fun gotoMain() {
        Log.e("TAG", "goToMain")
        startActivity(
            Intent(this, MainActivity::class.java),
            ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
        )
        finishAffinity()
    }

    /**
     * Each branch repaints only its own pair of views: ONETIME and WEEK toggle viewOne and
     * viewWeek, and MONTH and ANNUAL toggle viewMonth and viewAnnual plus their check icons.
     * viewBestDealNewIap is visible only while ANNUAL is selected. The unselected icon is chosen
     * from checkIsDarkMode.
     */
    private fun setUpUIButtons() {
        when (buttonSelected) {
            TypeIAPSelect.ONETIME -> {
            binding.viewSelectSub.viewOne.setBackgroundResource(R.drawable.bg_new_iap_ver16_selected)
            binding.viewSelectSub.viewWeek.setBackgroundResource(R.drawable.bg_new_iap_ver16_unselected)
            binding.viewSelectSub.viewBestDeal.visibility = View.VISIBLE
            }
            TypeIAPSelect.WEEK -> {
                binding.viewSelectSub.viewWeek.setBackgroundResource(R.drawable.bg_new_iap_ver16_selected)
                binding.viewSelectSub.viewOne.setBackgroundResource(R.drawable.bg_new_iap_ver16_unselected)
                binding.viewSelectSub.viewBestDeal.visibility = View.INVISIBLE
            }
            TypeIAPSelect.MONTH -> {
                binding.viewSelectSub.viewMonth.setBackgroundResource(R.drawable.bg_new_iap_ver16_selected)
                binding.viewSelectSub.viewAnnual.setBackgroundResource(R.drawable.bg_new_iap_ver16_unselected)
                binding.viewSelectSub.viewBestDealNewIap.visibility = View.INVISIBLE
                binding.viewSelectSub.btnSelectedMonthly.setImageResource(R.drawable.iap_ic_paywall_selected)
                binding.viewSelectSub.btnSelectedAnnual.setImageResource(if (!checkIsDarkMode()) R.drawable.iap_ic_paywall_unselected_dark else R.drawable.iap_ic_paywall_unselected)
            }
            TypeIAPSelect.ANNUAL -> {
                binding.viewSelectSub.viewAnnual.setBackgroundResource(R.drawable.bg_new_iap_ver16_selected)
                binding.viewSelectSub.viewMonth.setBackgroundResource(R.drawable.bg_new_iap_ver16_unselected)
                binding.viewSelectSub.viewBestDealNewIap.visibility = View.VISIBLE
                binding.viewSelectSub.btnSelectedAnnual.setImageResource(R.drawable.iap_ic_paywall_selected)
                binding.viewSelectSub.btnSelectedMonthly.setImageResource(if (!checkIsDarkMode()) R.drawable.iap_ic_paywall_unselected_dark else R.drawable.iap_ic_paywall_unselected)
            }
            else -> {}
        }
    }

    private fun showAlertRetry() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(getString(R.string.can_t_connect_to_google_play))
            .setMessage(getString(R.string.please_check_your_internet_connection))
            .setPositiveButton(getString(R.string.retry)) { dialog, _ ->
                if (!isFinishing && !isDestroyed) {
                    dialog.dismiss()
                    setUp()
                }
            }
            .setNegativeButton(getString(R.string.dismiss)) { dialog, _ ->
                if (!isFinishing && !isDestroyed) {
                    dialog.dismiss()
                    finishIAP()
                }
            }
            .show()
    }

    /**
     * Digits from other scripts are turned into ASCII through Character.getNumericValue, and any
     * other character is kept. For example, "١٢٫٥" becomes "12٫5": each Arabic-Indic digit maps to
     * 1 or 2, while the Arabic decimal separator returns -1 and is kept. A letter such as 'a'
     * returns 10, falls outside 0..9 and is also kept. Mapped Ints and kept Chars both become text
     * through joinToString.
     */
    fun convertToLatinDigits(input: String): String {
        return input.map { char ->
            if (char in '0'..'9') {
                char
            } else {
                val numeric = Character.getNumericValue(char)
                if (numeric in 0..9) numeric else char
            }
        }.joinToString("")
    }

    override fun receivedProductsInfo(products: List<QProduct>) {
        // Only subscription products count, matched by basePlanID; any plan id other than
        // "monthly" or "yearly" is ignored. getSavePercent is called after each match, so
        // whichever plan arrives second produces the saving label.
        products.filter { it.type == QProductType.Subscription }.forEach { prod ->
            Log.e("TAG", "id = ${prod.basePlanID } -- price = ${prod.prettyPrice }")
            when (prod.basePlanID.toString()) {
                "monthly" -> {
                    this.productMonth = prod
                    binding.viewSelectSub.lbTitleMonth.text = prod.prettyPrice
                    getSavePercent()
                }
                "yearly" -> {
                    this.productAnnual = prod
                    // Shows a label like "Just <price> annual", built by getTextAnnual.
                    binding.viewSelectSub.lbJustPrice.text =
                        getTextAnnual(prod.prettyPrice.toString())
                    getSavePercent()
                    // When no purchase details can be extracted, lbTitleAnnual keeps its layout
                    // text and the monthly-equivalent price is not shown.
                    val extractPro = NWQonversion.shared.extractPurchaseDetails(prod)
                    extractPro?.let {
                        // The yearly price is converted to a per-month figure from its formatted
                        // text, with digits normalised to ASCII first, and the currency comes from
                        // the extracted details.
                        val annualPrice = PremiumUtils.prettyPricePerPeriod(
                            this.convertToLatinDigits(prod.prettyPrice.toString()),
                            it.currency,
                            PremiumUtils.PeriodType.Year,
                            PremiumUtils.PeriodType.Month
                        )
                        Log.e("TAG", "annualPrice=$annualPrice")
                        binding.viewSelectSub.lbTitleAnnual.text = annualPrice
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns early unless both products and both sets of purchase details exist, so the label is
     * written only once both plans have loaded. It compares twelve monthly payments with the
     * annual price, in micros. For example, a monthly price of 9,990,000 micros gives price12 =
     * 119,880,000. An annual price of 59,990,000 then gives (119,880,000 − 59,990,000) /
     * 119,880,000 × 100 = 49.96, and toInt truncates that to 49.
     */
    fun getSavePercent() {
        val prodMonth = this.productMonth ?: return
        val priceMonth = NWQonversion.shared.extractPurchaseDetails(prodMonth) ?: return
        val prodAnnual = this.productAnnual ?: return
        val extractPro = NWQonversion.shared.extractPurchaseDetails(prodAnnual) ?: return
        val prePriceMonth = priceMonth.priceMicros
        val price12 = (12 * prePriceMonth).toDouble()
        val besDeal = (((price12 - extractPro.priceMicros) / price12) * 100).toInt()
        Log.e("TAG", "price12 = $price12 -- besDeal = $besDeal--extractPro=${extractPro.priceMicros}" )
        // The literal "30%" is removed from the resource text and the computed percent appended; a
        // translation without that literal keeps its full text, with the percent added at the end.
        binding.viewSelectSub.lbBestChoice.text =
            getString(R.string.save_30).replace("30%", "") + "${besDeal}%"
    }

    /**
     * The progress bar is hidden on both success and error. On success, buyIAPSuccess handles the
     * purchased product, and a restore then runs whose callbacks ignore the result.
     */
    fun purchaseQon(qProduct: QProduct) {
        binding.progressBar.visibility = View.VISIBLE
        NWQonversion.shared.buyByQonversion(
            qOProductSelected = qProduct,
            activity = this,
            onSuccess = { result ->
                buyIAPSuccess(qProduct)
                NWQonversion.shared.restoreByQonversion(
                    onSuccess = { },
                    onError = { }
                )
                binding.progressBar.visibility = View.GONE
            },
            onError = { err ->
                binding.progressBar.visibility = View.GONE
                NoteAnalytics.paywallPurchase(sourceType,qProduct, "error", err.toString())
            }
        )
    }

    /**
     * Builds the just text, then the price, then a space and the lowercased annual text. Only the
     * price is bold, enlarged 1.1 times and coloured blue. start and end are taken around the
     * price append so the spans cover exactly the price. Lowercasing with Locale.ROOT avoids
     * locale-specific case rules such as the Turkish dotted and dotless i.
     */
    private fun getTextAnnual(price: String): SpannableStringBuilder {
        val preString = "" + getString(R.string.just)
        val postString = " " + getString(R.string.annual).lowercase(Locale.ROOT)
        val builder = SpannableStringBuilder()
        builder.append(preString)
        val start: Int = builder.length
        builder.append(price)
        val end: Int = builder.length
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(RelativeSizeSpan(1.1f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#4a9fd8")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(postString)
        return builder
    }

    /**
     * Finds the first available locale whose country currency matches the code and formats the
     * symbol for that locale. For example, "USD" resolves through a US locale to "$". Locales
     * without a country make Currency.getInstance throw, and the inner catch treats those as
     * non-matching. When no locale matches, the default locale is used. An unknown code makes the
     * outer Currency.getInstance throw, and the code itself is returned.
     */
    fun getCurrencySymbolFromCode(currencyCode: String): String {
        return try {
            val currency = Currency.getInstance(currencyCode)
            val locale = Locale.getAvailableLocales().firstOrNull {
                try {
                    Currency.getInstance(it).currencyCode == currencyCode
                } catch (e: Exception) {
                    false
                }
            }
            currency.getSymbol(locale ?: Locale.getDefault())
        } catch (e: Exception) {
            currencyCode
        }
    }
}
