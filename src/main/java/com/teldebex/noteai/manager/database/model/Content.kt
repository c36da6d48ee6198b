/*
 * Realm object for one chat message, its user flag and source strings.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmList
import io.realm.RealmObject

open class Content(
    var content: String = "",
    var isUser: Int = 0,
    var source: RealmList<String> = RealmList()
) : RealmObject()
