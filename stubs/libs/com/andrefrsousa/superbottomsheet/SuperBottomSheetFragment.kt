// Stand-in for SuperBottomSheetFragment (com.andrefrsousa:super-bottom-sheet), which the registry here does not serve.
// A Material BottomSheetDialogFragment whose sheet takes the corner radius, colour, height and expanded state the subclass returns.
package com.andrefrsousa.superbottomsheet

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

abstract class SuperBottomSheetFragment : BottomSheetDialogFragment() {

    /** Top corner radius of the sheet, in pixels. */
    abstract fun getCornerRadius(): Float
    open fun getBackgroundColor(): Int = Color.WHITE

    /** Height of the sheet: a pixel size, or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT. */
    abstract fun getExpandedHeight(): Int
    abstract fun isSheetAlwaysExpanded(): Boolean

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.window?.setDimAmount(0.6f)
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
        }
    }
}
