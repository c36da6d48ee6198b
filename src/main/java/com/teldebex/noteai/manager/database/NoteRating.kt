/*
 * Decides when to ask the user for a rating and what happens after they choose to rate. Automatic
 * prompts go through openApp and showRateView, which share the process-wide isShowRate flag, so at
 * most one automatic dialog appears per process. Both dialog helpers hand a rating tap to
 * reviewApp. reviewApp tries the Play in-app review flow once and afterwards, or when the review
 * request fails, opens the store listing instead.
 */
package com.teldebex.noteai.manager.database

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.utils.popup.DialogRateFragment
import com.teldebex.noteai.utils.popup.DialogRateFragmentInterface

object NoteRating {

    var showRateWhenAddNote: Boolean = false
    var isShowRate: Boolean = false

    fun openApp(activity: BaseActivity) {
        if (!isShowRate) {
            // The prompt is tied to the 3rd, 6th and 9th recorded app opens; any other count shows
            // nothing.
            if (AppPreference.numberOpenApp == 3 || AppPreference.numberOpenApp == 6 || AppPreference.numberOpenApp == 9) {
                showRateView(activity, callBack = {

                })
            }
        }
    }

    fun showRateView(activity: BaseActivity?, callBack: () -> Unit) {
        Log.e("isShowRate : ", isShowRate.toString())
        if (!isShowRate) {
            if (activity != null) {
                // The flag is set before the dialog is shown, so later calls in this process
                // return early even if the activity was finishing and nothing appeared.
                isShowRate = true
                showDialog(activity) { ->
                    callBack.invoke()
                }
            }
        }
    }

    fun showDialog(activity: BaseActivity?, callBack: () -> Unit) {
        if (activity != null) {
            val dialog = DialogRateFragment()
            dialog.setListener(object : DialogRateFragmentInterface {
                override fun onClickedRating(rate: Float) {
                    // A rating tap starts the review without invoking callBack; only a dismissal
                    // reports back to the caller.
                    reviewApp(activity)
                }

                override fun onClickedDismiss() {
                    callBack.invoke()
                }

            })
            // Showing a DialogFragment after the activity has saved its state throws
            // IllegalStateException, which is caught here so the prompt is simply skipped.
            try {
                if (!activity.isFinishing) {
                    dialog.show(activity.supportFragmentManager, "DialogRateFragment")
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Works like showDialog but takes any FragmentActivity and never reads or sets isShowRate, so
     * it can be opened any number of times.
     */
    fun showDialogSetting(activity: FragmentActivity?, callBack: () -> Unit) {
        if (activity != null) {
            val dialog = DialogRateFragment()
            dialog.setListener(object : DialogRateFragmentInterface {
                override fun onClickedRating(rate: Float) {
                    Log.e("onClickedRating:","true")
                    reviewApp(activity)
                }

                override fun onClickedDismiss() {
                    callBack.invoke()
                }

            })
            try {
                if (!activity.isFinishing) {
                    dialog.show(activity.supportFragmentManager, "DialogRateFragment")
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

    }

    fun reviewApp(context: Context, showAlertQuota: Boolean = true) {
        // Once isShowedRating is stored, the in-app flow is not tried again and the user goes
        // straight to the store listing.
        if (AppPreference.isShowedRating) {
            goToMarket(context)
        } else {
            val reviewManager = ReviewManagerFactory.create(context)
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { req ->
                if (request.isSuccessful) {
                    val reviewInfo = req.result
                    // The cast requires the context to be an Activity; any other Context would
                    // throw ClassCastException here.
                    val flow = reviewManager.launchReviewFlow(context as Activity, reviewInfo)
                    // The review flow reports completion without saying whether the user rated, so
                    // any completion marks the rating as shown.
                    flow.addOnCompleteListener {
                        Log.e("Profile", "review completed")
                        AppPreference.isShowedRating = true
                    }
                } else {
                    Log.e("Profile", "request.isSuccessful == false")
                    if (showAlertQuota) {
                        goToMarket(context)
                    } else {
                        goToMarket(context)
                    }
                }
            }
        }

    }

    /**
     * Opens the store listing through the market scheme; if no installed app handles that scheme,
     * a toast is shown instead of crashing.
     */
    private fun goToMarket(context: Context) {
        val uri = Uri.parse("market://details?id=newway.good.note.ai.notepad.notebook.checklist.gpt")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context, context.getString(R.string.ext_kt_impossible_to_find_an), Toast.LENGTH_LONG
            ).show()
        }
    }


}
