/*
 * Realm-stored quiz question keyed by a random UUID; correct_index defaults to -1, which matches
 * no position in options.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class QuestionDB(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var question: String = "",
    var options: RealmList<String> = RealmList(),
    var correct_index: Int = -1,
    var explanation: String = "",
) : RealmObject()
