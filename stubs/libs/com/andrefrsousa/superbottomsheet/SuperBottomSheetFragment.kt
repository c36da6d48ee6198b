// Stand-in for SuperBottomSheetFragment (com.andrefrsousa:super-bottom-sheet), which the registry here does not serve.
// A Material BottomSheetDialogFragment whose sheet takes the corner radius, colour, height and expanded state the subclass returns.
package com.andrefrsousa.superbottomsheet

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

abstract class SuperBottomSheetFragment : BottomSheetDialogFragment() {

    private fun dp(value: Float) = value * resources.displayMetrics.density

    /** Top corner radius of the sheet, in pixels. */
    open fun getCornerRadius(): Float = dp(16f)
    open fun getBackgroundColor(): Int = Color.WHITE
    open fun getDim(): Float = 0.6f
    open fun getPeekHeight(): Int = (resources.displayMetrics.heightPixels * 9) / 16

    /** Height of the sheet: a pixel size, or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT. */
    open fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun isSheetAlwaysExpanded(): Boolean = false
    open fun isSheetCancelableOnTouchOutside(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(isSheetCancelableOnTouchOutside()) }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.window?.setDimAmount(getDim())
        // BottomSheetDialog puts the fragment's view straight into its sheet container.
        val sheet = view?.parent as? View ?: return
        val radius = getCornerRadius()
        sheet.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                .build()
        ).apply { fillColor = ColorStateList.valueOf(getBackgroundColor()) }
        sheet.layoutParams = sheet.layoutParams?.apply { height = getExpandedHeight() }
        val behavior = dialog.behavior
        if (isSheetAlwaysExpanded()) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.peekHeight = getPeekHeight()
        }
    }
}
