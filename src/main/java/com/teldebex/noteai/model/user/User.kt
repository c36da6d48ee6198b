/*
 * Holds a user's id, key, token, email, name and avatar; only name and avatar can be reassigned
 * after construction.
 */
package com.teldebex.noteai.model.user

import java.io.Serializable

class User (
    val id: Int = 0,
    val key: String? = null,
    var name: String? = null,
    val token: String? = null,
    val email: String? = null,
    var avatar: String? = null
) : Serializable
