/*
 * Realm-stored list of questions keyed by note_id, allowing one quiz per note id.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class QuizDB(
    @PrimaryKey
    var note_id: String = "",
    var questions: RealmList<QuestionDB> = RealmList()
) : RealmObject()
