/*
 * Holds one note's data and flattens parts of it into plain strings. The content and photo lists
 * are joined into single strings. Color and background keys of the form "color_N" and "bg_N" are
 * mapped to entries in fixed lookup tables. Each lookup picks a dark or light table through
 * checkIsDarkMode, which reads AppPreference.darkthemes and the night mode of
 * NoteApplication.appContext, so the same note can give different strings depending on theme state
 * at call time.
 */
package com.teldebex.noteai.model.note

import android.content.Context
import android.content.res.Configuration

import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.database.model.Audio

import java.io.Serializable

class Note(
    var id: Int = 0,
    var note_id: String? = null,
    var type: String? = null,
    var title: String? = null,
    var content: ArrayList<Content>? = null,
    var color: String? = null,
    var background: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var pin: Int = 0,
    var photos: ArrayList<String>? = null,
    var device_id: String? = null,
    var deleted_at: String? = null,
    var youtube_url: String? = null,
    var youtube_transcript_text: String? = null,
    var audio: Audio? = null,
    var has_flashcards: Boolean = false,
    var has_quiz: Boolean = false,
    var folder: Folder? = null,
    var tags: ArrayList<String> = ArrayList()
) : Serializable {

    /**
     * Concatenates every non-null content value in list order with no separator; a null list gives
     * an empty string.
     */
    fun convertContentToSubtitle(): String {
        if (content != null) {
            var result = ""
            for (i in content!!) {
                if (i.value != null) {
                    result += i.value
                }
            }
            return result
        }
        return ""
    }

    /**
     * Joins photos with "<,>" between items, e.g. ["a","b"] gives "a<,>b"; a null or empty list
     * gives an empty string.
     */
    fun convertPhotoToString(): String {
        var result = ""
        if (photos != null) {
            for ((index, str) in photos!!.withIndex()) {
                result += if (index != 0) "<,>$str" else str
            }
        }
        return result
    }

    /**
     * Produces three comma-separated fields: e.g. in light mode, cl "color_1" with bg "bg_2" gives
     * "FFCDD2,bg2,CDF1E4", and two "null" inputs give "none,none,none".
     */
    fun getImageToSaveLocal(cl: String, bg: String): String {
        return getHexColor(cl) + "," + getBGImage(bg)
    }

    fun getHexColor(color: String): String {
        val listColor = arrayListOf(
            "none",
            "FFCDD2",
            "F8BBD0",
            "E1BEE7",
            "D1C4E9",
            "C5CAE9",
            "BBDEFB",
            "B3E5FC",
            "B2EBF2",
            "B2DFDB",
            "C8E6C9",
            "DCEDC8",
            "F0F4C3",
            "FFF9C4",
            "FFECB3",
            "FFE0B2",
            "FFCCBC"
        )
        val listColorTextDark = arrayListOf(
            "none",
            "A02828",
            "831951",
            "4A148C",
            "311B92",
            "1A237E",
            "0D47A1",
            "01579B",
            "006064",
            "004D40",
            "1B5E20",
            "33691E",
            "827717",
            "DC8539",
            "AF6F3E",
            "B84D13",
            "AE340F"
        )
        // The literal string "null", and any value without "color_", both map to "none", since
        // index 0 of each table is "none".
        if (color == "null") return "none"
        if (color.contains("color_")) {
            // The text left after removing "color_" must parse as an Int from 0 to 16, or toInt or
            // the list lookup throws.
            val i = color.replace("color_", "").toInt()
            return if (checkIsDarkMode()) {
                listColorTextDark[i]
            } else {
                listColor[i]
            }
        }
        return (listColorTextDark[0])
    }

    fun getBGImage(image: String): String {
        // Returns two fields here as well, so callers can always split the result into a
        // background name and a text color.
        if (image == "null") return "none,none"
        val listBg = arrayListOf(
            "none",
            "bg1",
            "bg2",
            "bg3",
            "bg4",
            "bg5",
            "bg6",
            "bg7",
            "bg8",
            "bg9"
        )
        val listBgDark = arrayListOf(
            "none",
            "bg1dark",
            "bg2dark",
            "bg3dark",
            "bg4dark",
            "bg5dark",
            "bg6dark",
            "bg7dark",
            "bg8dark",
            "bg9dark"
        )

        val listColorText = arrayListOf(
            "none",
            "FFCCBC",
            "CDF1E4",
            "FFEFD7",
            "F6F6F6",
            "FFDAD3",
            "B2EBF2",
            "CBD5FE",
            "CBF9FF",
            "FFF5F0"
        )

        val listColorTextDark = arrayListOf(
            "none",
            "BB593A",
            "1A7051",
            "9F7433",
            "525252",
            "A1645F",
            "3A8EA2",
            "4B5198",
            "42838B",
            "82736B"
        )
        // N from "bg_N" must lie in 0..9; in dark mode, bg_3 gives "bg3dark,9F7433".
        if (image.contains("bg_")) {
            val i = image.replace("bg_", "").toInt()
            return if (checkIsDarkMode()) {
                listBgDark[i] + "," + listColorTextDark[i]
            } else {
                listBg[i] + "," + listColorText[i]
            }
        }
        return listBg[0] + "," + listColorText[0]
    }

    /**
     * Dark only when AppPreference.darkthemes is neither 1 nor -1 and the system reports night
     * mode; otherwise the light tables are used.
     */
    fun checkIsDarkMode(): Boolean {
        return AppPreference.darkthemes != 1 && AppPreference.darkthemes != -1 && isDarkMode(
            NoteApplication.appContext
        )
    }

    /**
     * Masks uiMode down to its night bits, so an undefined or non-night mode returns false.
     */
    fun isDarkMode(context: Context): Boolean {
        val nightModeFlags =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }
}
