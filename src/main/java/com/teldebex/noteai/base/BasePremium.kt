/*
 * Base for paywall screens that reads how the screen should exit from the launching intent and
 * loads product info each time the screen resumes. When there is no connection, it shows a retry
 * dialog that loops back to the same load. Subclasses get products through receivedProductsInfo
 * and call buyIAPSuccess after a purchase. That call records premium, exits the screen according
 * to finishType, notifies listeners and logs analytics.
 */
package com.teldebex.noteai.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.main.MainActivity
import com.qonversion.android.sdk.dto.products.QProduct

open class BasePremium : BaseActivity() {
    /**
     * Stays Finish unless the launching intent carries the "actionFinish" extra.
     */
    open var finishType: PremiumFinishAction = PremiumFinishAction.Finish
    open var sourceType = ""
    var price: String = ""
    var currentCy = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val finishAction = intent.getStringExtra("actionFinish")
        if (finishAction != null) {
            // Only the exact string "gotoMain" selects GoToMain; any other value, including
            // "dismiss", gives Finish.
            finishType = if (finishAction == PremiumFinishAction.GoToMain.value) {
                PremiumFinishAction.GoToMain
            } else {
                PremiumFinishAction.Finish
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the background or another screen fetches
        // products again.
        setUpIAP()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /// ShowAlert connect to Google Play
    private fun showAlertRetry() {
        // Checks before posting so no dialog appears on a closing activity; each button checks
        // again because it may be tapped later.
        if (isFinishing || isDestroyed) return
        runOnUiThread {
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
                .setTitle(getString(R.string.can_t_connect_to_google_play))
                .setMessage(getString(R.string.please_check_your_internet_connection))
                .setPositiveButton(getString(R.string.retry)) { dialog, _ ->
                    if (isFinishing || isDestroyed) return@setPositiveButton
                    dialog.dismiss()
                    setUpIAP()
                }
                .setNegativeButton(getString(R.string.dismiss)) { dialog, _ ->
                    Log.e("TAG", "hello")
                    if (isFinishing || isDestroyed) return@setNegativeButton
                    dialog.dismiss()


                }.show()
        }
    }

    private fun setUpIAP() {
        if (isOnline(this))
            getInfoIAP()
        else showAlertRetry()
    }

    private fun getInfoIAP() {
        getInforPurchase()
    }

    fun finishAction() {
        if (finishType == PremiumFinishAction.GoToMain)
            gotoMain()
        else finishAnimation()
    }

    /**
     * Starts MainActivity with no animation, and finishAffinity then closes this activity and the
     * ones below it in the task, leaving MainActivity as the only screen.
     */
    private fun gotoMain() {
        startActivity(
            Intent(this, MainActivity::class.java),
            ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
        )
        finishAffinity()
    }

    open fun receivedProductsInfo(products: List<QProduct>) {}

    open fun purchaseSuccess() {}

    /**
     * The result handler ignores a null result, and the failure callback is empty, so a failed
     * fetch leaves the product list as it was.
     */
    fun getInforPurchase() {
        NWQonversion.shared.getInfoOfPurchases({
            if (it != null) {
                receivedProductsInfo(it.products)
            }
        }, {
        })
    }

    /**
     * Premium is stored before finishAction so the next screen already sees it; the later calls
     * still run, because finishing does not stop this method.
     */
    fun buyIAPSuccess(qProduct: QProduct) {
        AppPreference.is_premium = true
        finishAction()
        NoteManager.isChangeIAP.value = true
        NoteManager.isBuyIap = true
        purchaseSuccess()
        NoteAnalytics.paywallPurchase(sourceType, qProduct, "success")
        NoteAnalytics.sendPurchasedQon(qProduct)
    }
}
