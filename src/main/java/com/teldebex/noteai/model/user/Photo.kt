/*
 * Holds a nullable list of photo strings, null rather than empty by default.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class Photo (
    val photos: ArrayList<String>? = null
) : Serializable
