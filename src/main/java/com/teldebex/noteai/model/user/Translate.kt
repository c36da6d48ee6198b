/*
 * Holds a code, message and TranslateResponse list; the list defaults to empty, never null.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class Translate(
    val code: Int = 0,
    val message: String? = null,
    val data: ArrayList<TranslateResponse> = arrayListOf()
) : Serializable
