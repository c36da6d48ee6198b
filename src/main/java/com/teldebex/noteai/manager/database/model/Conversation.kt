/*
 * Realm record of a chat keyed by a generated ObjectId hex string, holding its date and ordered
 * Content messages.
 */
package com.teldebex.noteai.manager.database.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import org.bson.types.ObjectId

open class Conversation(
    @PrimaryKey
    var conversationId: String = ObjectId().toHexString(),
    var chatId: String = "",
    var date: String = "",
    var content: RealmList<Content> = RealmList()
) : RealmObject()
