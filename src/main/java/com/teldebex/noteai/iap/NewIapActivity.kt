/*
 * Shows the premium purchase screen, where the user picks one of three plans (one-time, monthly,
 * yearly) and then buys it or closes the screen. The products come from the loadProducts callback
 * and the onProductsLoaded override and are kept in three nullable fields. Card clicks only change
 * planType and redraw the cards. The close and continue actions then read planType to choose which
 * product to log to NoteAnalytics and which PurchaseRequest to pass to purchaseLauncher.
 */
package com.teldebex.noteai.iap

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.base.BasePremium
import com.teldebex.noteai.main.MainActivity
import com.teldebex.noteai.manager.NoteAnalytics

import d1.bind

import j0.PurchaseRequest
import j0.ProductDetails

import java.util.ArrayList

import o0.IapBinding

import q0.ProductsLoadedCallback
import q0.ErrorDialogPositiveListener
import q0.ErrorDialogNegativeListener
import q0.PlanType

class NewIapActivity : BasePremium() {
    /**
     * Holds the product whose id matches PlanType.MONTHLY, despite the field name; it stays null
     * until a product list containing that id arrives.
     */
    var weeklyProduct: ProductDetails? = null
    var yearlyProduct: ProductDetails? = null
    var inAppProduct: ProductDetails? = null
    /**
     * Starts as ONETIME, so until the user taps a card, closing or continuing acts on the one-time
     * product.
     */
    var planType: PlanType = PlanType.ONETIME
    lateinit var binding: IapBinding


    /**
     * Only the exact value "finish" makes close return to the previous screen; any other value, or
     * none, leads to MainActivity.
     */
    var finishAction: String = "gotoMain"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(R.color.white_F4F4F4)
        window.statusBarColor = getColor(R.color.white_F4F4F4)
        NoteAnalytics.sendEventScreenTracking("IAP")

        // Inflate view bằng ViewBinding
        binding = IapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lấy cờ actionFinish từ Intent
        finishAction = intent.getStringExtra("actionFinish") ?: "gotoMain"
        // sourceType is inherited and is passed as the first argument to every NoteAnalytics IAP
        // event on this screen.
        sourceType = intent.getStringExtra("sourceType") ?: "splash"

        // Listeners are bound only after binding is inflated, because setupClickListeners reads
        // every view through it.
        setupClickListeners()

        // This callback sorts the products into the fields but does not call updatePlanViews; the
        // cards are first redrawn by a tap or by the onProductsLoaded override.
        loadProducts(object : ProductsLoadedCallback {
            override fun onProductsLoaded(products: List<ProductDetails?>?) {
                for (p in products.orEmpty()) {
                    p?.let {

                        // Products whose id matches none of the three plans are ignored; if an id
                        // appears twice, the later product replaces the earlier one.
                        if (it.productId == PlanType.MONTHLY.productId) {
                            weeklyProduct = it
                        }else if (it.productId == PlanType.YEARLY.productId) {
                            yearlyProduct = it
                        }else if (it.productId == PlanType.ONETIME.productId) {
                            inAppProduct = it
                        }
                    }
                }
            }

        })


    }

    override fun onProductsLoaded(products: ArrayList<ProductDetails>) {
        // The fields and views are updated on the UI thread, because the views may only be changed
        // from that thread.
        runOnUiThread {
            for (p in products) {
                p?.let {
                    if (it.productId == PlanType.MONTHLY.productId) {
                        weeklyProduct = it
                    }else if (it.productId == PlanType.YEARLY.productId) {
                        yearlyProduct = it
                    }else if (it.productId == PlanType.ONETIME.productId) {
                        inAppProduct = it
                    }
                }
            }

            // Redraws the cards for the current planType once products are stored, which makes the
            // default one-time selection visible.
            updatePlanViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // handleResume is inherited, and this screen adds no resume logic of its own.
        handleResume()
    }

    fun setupClickListeners() {
        // The network is checked only once, at creation. If it is down, no listener is bound, not
        // even close, and only the error dialog is shown.
        if (BaseActivity.isNetworkAvailable(this)) {
            binding.btnClose.bind { onCloseClicked() }

            // One-time plan cards
            binding.viewOne.bind {
                // Each plan has two cards and both set the same planType, so whichever card of the
                // pair is visible responds the same way.
                planType = PlanType.ONETIME
                updatePlanViews()
            }
            binding.viewOne2.bind {
                planType = PlanType.ONETIME
                updatePlanViews()
            }
            // Yearly plan cards
            binding.viewYear.bind {
                planType = PlanType.YEARLY
                updatePlanViews()
            }
            binding.viewYear2.bind {
                planType = PlanType.YEARLY
                updatePlanViews()
            }

            // Monthly plan cards
            binding.viewMonthly.bind {
                planType = PlanType.MONTHLY
                updatePlanViews()
            }
            binding.viewMonthly2.bind {
                planType = PlanType.MONTHLY
                updatePlanViews()
            }


            // Continue button
            binding.btnContinue.bind { onContinueClicked() }

            // ───── Điều hướng Terms & Privacy ─────
            // Terms
            binding.btnTerms.bind {
                val term = "https://docs.example/terms"
                val title = getString(R.string.text_term_of_use)
                // Both the Terms and Privacy buttons open the inherited web view with a fixed
                // address and a localized title.
                goToWebView(term, title)

            }

            // Privacy
            binding.btnPrivacy.bind {
                val privacy = "https://docs.example/privacy"
                val title = getString(R.string.text_privacy_policy)
                goToWebView(privacy, title)
            }
        } else {
            // --- Error Dialog when network fails ---
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
                .setTitle(getString(R.string.premium))
                .setMessage(getString(R.string.text_network_fail))
                .setPositiveButton(getString(R.string.restart), ErrorDialogPositiveListener(this))
                .setNegativeButton(getString(R.string.cancel), ErrorDialogNegativeListener(this))
                .show()
        }
    }


    fun onCloseClicked() {

        // The close event is logged only when the product for the selected plan has loaded; the
        // label is "" for one-time, "weekly" for monthly and "yearly" for yearly.
        when (planType) {
            PlanType.ONETIME -> {
                inAppProduct?.let {
                    NoteAnalytics.iapClose(sourceType,it, "")
                }
            }
            PlanType.MONTHLY -> {
                weeklyProduct?.let {
                    NoteAnalytics.iapClose(sourceType,it, "weekly")
                }
            }
            PlanType.YEARLY -> {
                yearlyProduct?.let {
                    NoteAnalytics.iapClose(sourceType, it, "yearly")
                }
            }
        }
        // Dựa trên cờ từ Intent để quyết định
        if (finishAction == "finish") {
            finish()
        } else {
            // Nếu không có cờ đặc biệt thì quay về MainActivity
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // finishAffinity closes this activity and the others below it in the task, so
            // MainActivity is left as the only screen of that stack.
            finishAffinity()
        }
    }


    /**
     * INVISIBLE is used rather than GONE, so hidden cards keep their layout space and the visible
     * card of each pair stays in place.
     */
    @SuppressLint("ResourceAsColor")
    fun updatePlanViews() {
        // Each plan has a selected and an unselected card; show the matching one
        when (planType) {
            // Monthly selected: viewOne2, viewYear2 and viewMonthly2 are shown. For monthly the
            // "2" card marks the selected state, while for one-time and yearly the card without
            // the suffix does.
            PlanType.MONTHLY -> {
                binding.viewOne.visibility = View.INVISIBLE
                binding.viewOne2.visibility = View.VISIBLE

                binding.viewYear2.visibility = View.VISIBLE
                binding.viewYear.visibility = View.INVISIBLE

                binding.viewMonthly2.visibility = View.VISIBLE
                binding.viewMonthly.visibility = View.INVISIBLE

            }
            PlanType.ONETIME -> {
                binding.viewOne.visibility = View.VISIBLE
                binding.viewOne2.visibility = View.INVISIBLE

                binding.viewYear2.visibility = View.VISIBLE
                binding.viewYear.visibility = View.INVISIBLE

                binding.viewMonthly.visibility = View.VISIBLE
                binding.viewMonthly2.visibility = View.INVISIBLE

            }
            PlanType.YEARLY -> {
                binding.viewYear2.visibility = View.INVISIBLE
                binding.viewYear.visibility = View.VISIBLE

                binding.viewOne.visibility = View.INVISIBLE
                binding.viewOne2.visibility = View.VISIBLE

                binding.viewMonthly.visibility = View.VISIBLE
                binding.viewMonthly2.visibility = View.INVISIBLE
            }
        }
    }


    fun onContinueClicked() {
        // Gọi purchaseLauncher với productId và type
        when (planType) {
            // Price and analytics are set only if the product loaded, but the request is always
            // built from planType.productId, so a purchase can start before product details
            // arrive.
            PlanType.ONETIME -> {
                inAppProduct?.let {
                    setPriceAmount(it.priceAmount)
                    setPriceCurrency(it.priceCurrency)
                    NoteAnalytics.iapContinue(sourceType, it, "")
                }
                // "inapp" and "subs" are the billing product types for a one-time purchase and a
                // subscription; only the subscription requests add a third, plan label argument.
                val request = PurchaseRequest(
                    planType.productId,
                    "inapp"
                )
                // If purchaseLauncher is null, the tap does nothing after the optional price and
                // analytics steps.
                purchaseLauncher?.launch(this, request)
            }
            PlanType.MONTHLY -> {
                weeklyProduct?.let {
                    setPriceAmount(it.priceAmount)
                    setPriceCurrency(it.priceCurrency)
                    NoteAnalytics.iapContinue(sourceType, it, "weekly")
                }
                // The monthly plan is requested with the "weekly" label, the same label used in
                // its analytics events.
                val request = PurchaseRequest(
                    planType.productId,
                    "subs",
                    "weekly"
                )
                purchaseLauncher?.launch(this, request)
            }
            PlanType.YEARLY -> {
                yearlyProduct?.let {
                    setPriceAmount(it.priceAmount)
                    setPriceCurrency(it.priceCurrency)
                    NoteAnalytics.iapContinue(sourceType, it, "yearly")
                }
                val request = PurchaseRequest(
                    planType.productId,
                    "subs",
                    "yearly"
                )
                purchaseLauncher?.launch(this, request)
            }
        }
    }
}
