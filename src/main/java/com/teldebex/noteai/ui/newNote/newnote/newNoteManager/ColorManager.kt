/*
 * Keeps a note's background choice as three strings (a solid color, a background image name and a
 * tint tied to that image), paints them onto the new-note screen and stores them as one
 * comma-joined "color,image,tint" string through DataBaseManager.updateImageBG. setPain opens a
 * NoteBackGroundSheet seeded with the current values, and its callbacks update the fields and
 * repaint through setBGColor, setBGNoneColor or setImageBG. setImageAndColorByDarkMode and
 * setColorDarkMode remap the stored values between parallel day and dark tables when the current
 * theme does not match what was saved. setImageBG reads the saveImage field, so that field must
 * hold the new image before it is called.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.ui.newNote.newnote.NewNoteAdapter
import com.teldebex.noteai.ui.newNote.notebackground.NoteBackGroundInterFace
import com.teldebex.noteai.ui.newNote.notebackground.NoteBackGroundSheet
import com.teldebex.noteai.utils.checkIsDarkMode
import java.util.Locale

class ColorManager() {
    /**
     * Hex color without the leading "#", since callers parse it as "#" plus this value, or "none"
     * when no solid color is chosen.
     */
    var saveColor = "none"
    /**
     * Drawable resource name that is looked up by name at paint time, or "none"; in dark mode it
     * carries a "dark" suffix.
     */
    var saveImage: String = "none"
    /**
     * Hex tint that goes with saveImage and is applied to mainRoot by setImageBG, or "none".
     */
    var saveColorByImage: String = "none"

    /**
     * Created lazily by setPain and reused on later calls; the accessors let a caller keep or
     * replace the same sheet instance.
     */
    private var noteBgSheet: NoteBackGroundSheet? = null

    fun setNoteBgSheet(noteBgSheet: NoteBackGroundSheet?) {
        this.noteBgSheet = noteBgSheet
    }

    fun getNoteBgSheet(): NoteBackGroundSheet? {
        return this.noteBgSheet
    }

    /**
     * The four lists are parallel by index: an image's position in day or dark gives its tint at
     * the same position in the matching color list. Index 0 means either "none_bg" or no match,
     * and in both cases nothing is changed or written.
     */
    fun setImageAndColorByDarkMode(noteId: String, context: Context) {
        val daylistColorByImage =
            arrayListOf("none", "FFCCBC", "CDF1E4", "FFEFD7", "F6F6F6", "FFDAD3", "B2EBF2", "CBD5FE", "CBF9FF", "FFF5F0")
        val darkListColorByImage =
            arrayListOf("none", "BB593A", "1A7051", "9F7433", "525252", "A1645F", "3A8EA2", "4B5198", "42838B", "82736B")
        val day = arrayListOf("none_bg", "bg1", "bg2", "bg3", "bg4", "bg5", "bg6", "bg7", "bg8", "bg9")
        val dark = arrayListOf("none_bg", "bg1dark", "bg2dark", "bg3dark", "bg4dark", "bg5dark", "bg6dark", "bg7dark", "bg8dark", "bg9dark")
        Log.e("saveColorByImage1",saveColorByImage)
        val imageBG = "${saveColor},${saveImage},${saveColorByImage}"
        if (checkIsDarkMode(context)) {
            // night mode have not "dark"
            if (!saveImage.contains("dark") && saveImage != "none") {
                // A day name gains the suffix to find its dark twin. For example, bg3 becomes
                // bg3dark at index 3, which gives tint 9F7433 and the stored string
                // "<color>,bg3dark,9F7433".
                saveImage = "${saveImage}dark"
                val index = getIndexAtSavedImage(dark, saveImage)
                if (index != 0) {
                    saveColorByImage = darkListColorByImage[index]
                    DataBaseManager.updateImageBG(noteId, "${saveColor},${saveImage},${saveColorByImage}")
                    Log.e("update","dark")
                    return
                }
            } else {
                // The image already has the dark suffix, or is "none". Only the tint is refreshed,
                // and the database is written only when that tint differs.
                val index = getIndexAtSavedImage(dark, saveImage)
                if (index != 0) {
                    val newValue = darkListColorByImage[index]
                    if (newValue != saveColorByImage) {
                        saveColorByImage = newValue
                        DataBaseManager.updateImageBG(noteId, "${saveColor},${saveImage},${saveColorByImage}")
                        return
                    }
                }
            }
        } else {
            // day mode have "dark"
            if (saveImage.contains("dark")) {
                // replace removes every "dark" in the name. For example, bg5dark becomes bg5 at
                // index 5, which gives tint FFDAD3.
                saveImage = saveImage.replace("dark", "")
                val index = getIndexAtSavedImage(day, saveImage)
                if (index != 0) {
                    saveColorByImage = daylistColorByImage[index]
                    DataBaseManager.updateImageBG(noteId, "${saveColor},${saveImage},${saveColorByImage}")
                    return
                }
            } else {
                // The image is already a day name, so only a stale tint is corrected, and it is
                // written only when it changes.
                val index = getIndexAtSavedImage(day, saveImage)
                if (index != 0) {
                    val newValue = daylistColorByImage[index]
                    if (newValue != saveColorByImage) {
                        saveColorByImage = newValue
                        DataBaseManager.updateImageBG(noteId, "${saveColor},${saveImage},${saveColorByImage}")
                    }
                }
            }
        }
    }

    /**
     * Returns the first exact, case-sensitive match. A miss also returns 0, which callers treat
     * the same as the first entry.
     */
    fun getIndexAtSavedImage(array: ArrayList<String>, savedImage: String): Int {
        for ((index, value) in array.withIndex()) {
            if (savedImage == value) {
                return index
            }
        }
        return 0
    }

    /**
     * Same lookup as getIndexAtSavedImage. The color tables hold uppercase hex, so a lowercase
     * value never matches.
     */
    fun getIndexAtSavedColor(array: ArrayList<String>, savedColor: String): Int {
        for ((index, value) in array.withIndex()) {
            if (savedColor == value) {
                return index
            }
        }
        return 0
    }

    /**
     * Swaps the solid color between two 17-entry palettes that are paired by index. For example,
     * FFCDD2 at index 1 becomes A02828 in dark mode, and back again in day mode.
     */
    fun setColorDarkMode(noteId: String, context: Context) {
        val dayColor = arrayListOf(
            "FFFFFF", "FFCDD2", "F8BBD0", "E1BEE7", "D1C4E9", "C5CAE9", "BBDEFB", "B3E5FC",
            "B2EBF2", "B2DFDB", "C8E6C9", "DCEDC8", "F0F4C3", "FFF9C4", "FFECB3", "FFE0B2", "FFCCBC"
        )
        val nightColor = arrayListOf(
            "FFFFFF", "A02828", "831951", "4A148C", "311B92", "1A237E", "0D47A1", "01579B",
            "006064", "004D40", "1B5E20", "33691E", "827717", "DC8539", "AF6F3E", "B84D13", "AE340F"
        )
        val imageBG = "${saveColor},${saveImage},${saveColorByImage}"
        // FFFFFF appears in both palettes at index 0, so it counts as a night color and is never
        // remapped in either theme.
        val isNightMode = nightColor.contains(saveColor)
        if (checkIsDarkMode(context)) {
            // night mode have not "night color"
            if (!isNightMode) {
                // A color missing from the day palette, such as "none", returns 0 and is left
                // alone.
                var index = getIndexAtSavedColor(dayColor, saveColor)
                if (index != 0) {
                    val newValue = nightColor[index]
                    if (newValue != saveColor) {
                        saveColor = newValue
                        DataBaseManager.updateImageBG(noteId, "${saveColor},${saveImage},${saveColorByImage}")
                        return
                    }
                }
            }
        } else {
            // day mode have "night color"
            if (isNightMode) {
                var index = getIndexAtSavedColor(nightColor, saveColor)
                if (index != 0) {
                    val newValue = dayColor[index]
                    if (newValue != saveColor) {
                        saveColor = newValue
                        DataBaseManager.updateImageBG(noteId, "${saveColor},${saveImage},${saveColorByImage}")
                    }
                }
            }
        }
    }

    /**
     * The colorByImage argument only drives the mainRoot tint; the image itself comes from the
     * saveImage field.
     */
    fun setImageBG(colorByImage: String, window: Window, resources: Resources, binding:NewNoteFragmentBinding, context: Context) {
        binding.bgImage.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above the drawable is loaded at full size into bgImage. Older versions
            // take the scaled path below, which paints binding.root instead.
            val resourceID = resources.getIdentifier(saveImage, "drawable", context.packageName)

            Glide.with(context)
                .load(resourceID)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.bgImage.background = resource
                    }
                })
        } else {
            resizeImageBG(saveImage, 0.7f, resources, binding, context)
        }

        // Passing resource 0 removes these views' backgrounds so the image shows through them.
        binding.scrollVIEW.setBackgroundResource(0)

        binding.viewHeader.setBackgroundResource(0)
        binding.viewBottom.viewBottom.setBackgroundResource(0)
        binding.viewLine.setBackgroundResource(R.color.white)
        Log.e("TAG", "set bg image=colorByImage=$colorByImage")
        if (colorByImage != "none") {
            // Color.parseColor throws IllegalArgumentException if the stored hex is malformed.
            val color = Color.parseColor("#$colorByImage")
            val activity = context as? Activity
            // These two tints are the index-1 entries of the day and dark tint tables. For them
            // mainRoot gets a fixed color chosen by the current theme instead of the tint itself.
            if ((colorByImage == "FFCCBC")|| (colorByImage == "BB593A")) {
                val checkColorNightMode = if (checkIsDarkMode(context)) "#A14E5E" else "#FBE4EC"
                val colorNight = Color.parseColor(checkColorNightMode)
                // When the context is not an Activity, mainRoot is left unchanged.
                activity?.findViewById<View>(R.id.mainRoot)?.let { rootView ->
                    rootView.setBackgroundColor(colorNight)
                }
            }else{
                activity?.findViewById<View>(R.id.mainRoot)?.let { rootView ->
                    rootView.setBackgroundColor(color)
                }
            }
        }
    }

    private fun resizeImageBG(
        image: String, ratio: Float, resources: Resources, binding:NewNoteFragmentBinding, context: Context
    ) {
        val source = BitmapFactory.decodeResource(
            resources, resources.getIdentifier(
                image, "drawable", context.packageName
            )
        )
        // The image is scaled by the given ratio, and toInt truncates the result. For example, a
        // 1000 by 2000 bitmap at 0.7 becomes 700 by 1400.
        val width = ratio * source.width
        val height = ratio * source.height
        val result = Bitmap.createScaledBitmap(
            source, width.toInt(), height.toInt(), true
        )
        Glide.with(context)
            .load(result)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.root.background = resource
                }
            })
    }

    /**
     * Restores the theme's default colors on mainRoot and the root view, clears the scroll and
     * header backgrounds, and resets the divider and bottom bar to their own color resources.
     */
    fun setBGNoneColor(window: Window, resources: Resources, binding:NewNoteFragmentBinding) {
        Log.e("TAG", "setBGNoneColor")
        val context = binding.root.context
        val activity = context as? Activity
        val color = resources.getColor(R.color.main_adapter)
        activity?.findViewById<View>(R.id.mainRoot)?.let { rootView ->
            rootView.setBackgroundColor(color)
        }
        binding.root.setBackgroundResource(R.color.main_adapter)
        binding.scrollVIEW.setBackgroundColor(Color.TRANSPARENT)
        binding.viewHeader.setBackgroundColor(Color.TRANSPARENT)
        binding.viewLine.setBackgroundResource(R.color.notes_color_view_lines_header)
        binding.viewBottom.viewBottom.setBackgroundResource(R.color.color_view_bottom_new_note)
    }

    /**
     * Paints the root, scroll, header, bottom bar and mainRoot with the same solid color, and
     * keeps the divider white.
     */
    fun setBGColor(color: Int, window: Window, binding:NewNoteFragmentBinding) {
        binding.root.setBackgroundColor(color)
        binding.scrollVIEW.setBackgroundColor(color)
        binding.viewHeader.setBackgroundColor(color)
        binding.viewBottom.viewBottom.setBackgroundColor(color)
        binding.viewLine.setBackgroundResource(R.color.white)

        Log.e("TAG", "setBgcolor=$color")
        val context = binding.root.context
        val activity = context as? Activity
        activity?.findViewById<View>(R.id.mainRoot)?.let { rootView ->
            rootView.setBackgroundColor(color)
        }
    }

    /**
     * Each call replaces the listener, so callbacks always use the binding, callbacks and
     * isNoteEmpty value passed on the latest call. isNoteEmpty is captured as it was when the
     * sheet was opened.
     */
    fun setPain(
        binding:NewNoteFragmentBinding,
        adapter: NewNoteAdapter,
        window: Window, resources: Resources,
        context: Context,
        supportFragmentManager: FragmentManager,
        isNoteEmpty: Boolean,
        isEdit: () -> Unit,
        isChanged: () -> Unit,
    ) {
        if (noteBgSheet == null) {
            noteBgSheet = NoteBackGroundSheet()
        }

        // Seeds the sheet with the current choice so it can show what is already selected.
        noteBgSheet?.savedColor = saveColor
        noteBgSheet?.savedImage = saveImage
        noteBgSheet?.listener = object : NoteBackGroundInterFace {
            override fun onColorChange(saveColor: String) {
                Log.e(
                    "TAG", "onColorChange--saveColor=${this@ColorManager.saveColor}--saveImage=${saveImage}"
                )
                this@ColorManager.saveColor = saveColor
                // An image takes priority over a solid color. The new color is stored, but the
                // screen is repainted only when no image is set.
                if (this@ColorManager.saveImage == "none") {
                    // "none" is matched case-insensitively here, unlike the other "none" checks.
                    if (saveColor.lowercase(Locale.ROOT) == "none") {
                        setBGNoneColor(window, resources, binding)
                    } else {
                        val color = Color.parseColor("#$saveColor")

                        setBGColor(color, window, binding)
                    }
                }
                isEdit()
                // isEdit always runs, and isChanged runs only for a note that was empty when the
                // sheet was opened.
                if (isNoteEmpty) {
                    isChanged()
                }
            }

            override fun onBackGroundChange(saveImage: String, colorByImage: String, position: Int) {
                Log.e(
                    "TAG", "onBackGroundChange--saveColor=${this@ColorManager.saveColor}--saveImage=${this@ColorManager.saveImage}"
                )
                // Clearing the image also clears its tint and hides bgImage. Any stored solid
                // color is then painted again, so the color the user picked earlier comes back.
                if (saveImage == "none") {
                    this@ColorManager.saveImage = "none"
                    this@ColorManager.saveColorByImage = "none"
                    setBGNoneColor(window, resources, binding)

                    binding.bgImage.visibility = View.GONE

                    if (this@ColorManager.saveColor != "none") {
                        val color = Color.parseColor("#${this@ColorManager.saveColor}")
                        setBGColor(color, window, binding)
                    }
                } else {
                    // The field must be set before setImageBG runs, because setImageBG resolves
                    // the drawable from saveImage.
                    this@ColorManager.saveImage = saveImage

                    this@ColorManager.saveColorByImage = colorByImage

                    setImageBG(colorByImage, window, resources, binding, context)
                }
                isEdit()
                if (isNoteEmpty) {
                    isChanged()
                }
            }
        }
        // The sheet is shown only after the listener is attached, so no selection can arrive
        // before a handler exists.
        noteBgSheet?.showDialog(supportFragmentManager)

    }
}
