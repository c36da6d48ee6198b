/*
 * Brings the Realm schema up to the shape the app's models expect, adding missing fields to Task,
 * NoteDB and Audio and creating the Content, Conversation, TransSpeaker, Audio, FolderDB, quiz and
 * flashcard classes when they are absent. Every change is guarded by a presence check, so the
 * steps run whatever version the file is on and re-running them changes nothing. Classes that
 * others link to are created first, so each link field finds its target class.
 */
package com.teldebex.noteai.manager.database

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class MyMigration : RealmMigration {
    /**
     * oldVersion and newVersion are never read; the existence checks alone decide what to add, so
     * one pass upgrades any older schema to the same end state.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema

        // schema.get returns null when the class is not in this file, and the Task step is then
        // skipped rather than creating the class.
        val taskSchema = schema.get("Task")
        if (taskSchema != null && !taskSchema.hasField("isAddMainTask")) {
            // Adding a REQUIRED Boolean to a class with existing objects gives those objects the
            // default value instead of null.
            taskSchema.addField("isAddMainTask", Boolean::class.java, FieldAttribute.REQUIRED)
        }

        // Every NoteDB step repeats the null check, so a file without NoteDB skips them all,
        // including the folder link further down.
        val noteDB = schema.get("NoteDB")
        if (noteDB != null && !noteDB.hasField("isSync")) {
            noteDB.addField("isSync", Boolean::class.java, FieldAttribute.REQUIRED)
        }
        if (noteDB != null && !noteDB.hasField("updated_at")) {
            noteDB.addField("updated_at", String::class.java)
        }
        if (noteDB != null && !noteDB.hasField("pin")) {
            noteDB.addField("pin", Int::class.java)
        }
        if (noteDB != null && !noteDB.hasField("photo")) {
            noteDB.addField("photo", String::class.java)
        }
        if (noteDB != null && !noteDB.hasField("device_id")) {
            noteDB.addField("device_id", String::class.java)
        }
        if (noteDB != null && !noteDB.hasField("deleted_at")) {
            noteDB.addField("deleted_at", String::class.java)
        }
        if (noteDB != null && !noteDB.hasField("youtube_url")) {
            noteDB.addField("youtube_url", String::class.java, FieldAttribute.REQUIRED)
        }
        if (noteDB != null && !noteDB.hasField("youtube_transcript_text")) {
            noteDB.addField("youtube_transcript_text", String::class.java, FieldAttribute.REQUIRED)
        }
        if (noteDB != null && !noteDB.hasField("youtube_optimized")) {
            noteDB.addField("youtube_optimized", String::class.java, FieldAttribute.REQUIRED)
        }
        if (noteDB != null && !noteDB.hasField("has_flashcards")) {
            noteDB.addField("has_flashcards", Boolean::class.java, FieldAttribute.REQUIRED)
        }
        if (noteDB != null && !noteDB.hasField("has_quiz")) {
            noteDB.addField("has_quiz", Boolean::class.java, FieldAttribute.REQUIRED)
        }
        if (noteDB != null && !noteDB.hasField("tags")) {
            // tags is a list of primitive strings, not a link to another class.
            noteDB.addRealmListField("tags", String::class.java)
        }
        // Content must exist before Conversation, because Conversation's content field is a list
        // of Content objects.
        if (schema.get("Content") == null) {
            schema.create("Content")
                .addField("content", String::class.java, FieldAttribute.REQUIRED)
                .addField("isUser", Int::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("source", String::class.java)
        }

        // Fetched again after the possible create, so it is non-null whenever the block above ran.
        val contentSchema = schema.get("Content")
        if (contentSchema != null) {
            if (schema.get("Conversation") == null) {
                schema.create("Conversation")
                    .addField("conversationId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("chatId", String::class.java, FieldAttribute.REQUIRED)
                    .addField("date", String::class.java, FieldAttribute.REQUIRED)
                    .addRealmListField("content", contentSchema)
            }
        }
        // TransSpeaker is created before Audio, since both Audio paths add a trans_speaker list
        // that points at it.
        if (schema.get("TransSpeaker") == null) {
            schema.create("TransSpeaker")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("speaker", String::class.java, FieldAttribute.REQUIRED)
                .addField("text", String::class.java, FieldAttribute.REQUIRED)
                .addField("start", Float::class.java, FieldAttribute.REQUIRED)
                .addField("end", Float::class.java, FieldAttribute.REQUIRED)
                .addField("translate", String::class.java, FieldAttribute.REQUIRED)
        }

        // Audio takes one of two paths: a full create when the class is missing, or a
        // field-by-field patch of an existing class that ends with the same fields.
        val audioDB = schema.get("Audio")
        if (audioDB == null) {
            schema.create("Audio")
                .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("audioId", Int::class.java, FieldAttribute.REQUIRED)
                .addField("note_id", String::class.java, FieldAttribute.REQUIRED)
                .addField("file", String::class.java, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("duration", Int::class.java, FieldAttribute.REQUIRED)
                .addField("transcript_text", String::class.java)
                .addField("optimized_text", String::class.java, FieldAttribute.REQUIRED)
                .addField("isSync", Boolean::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("trans_speaker", schema.get("TransSpeaker"))
        } else {
            if (!audioDB.hasField("audioId")) {
                audioDB.addField("audioId", Int::class.java, FieldAttribute.REQUIRED)
            }
            if (!audioDB.hasField("optimized_text")) {
                audioDB.addField("optimized_text", String::class.java, FieldAttribute.REQUIRED)
            }
            if (!audioDB.hasField("transcript_text")) {
                audioDB.addField("transcript_text", String::class.java)
            } else {
                // An existing transcript_text that is required is relaxed to nullable, matching
                // the nullable field the create path defines.
                if (audioDB.isRequired("transcript_text")) {
                    audioDB.setNullable("transcript_text", true)
                }
            }
            // Adding a required int gives every existing object the same default value, which a
            // primary key cannot accept. The transform therefore numbers the rows through the
            // captured counter before the key is added. For three existing Audio rows, they get
            // ids 0, 1 and 2, and addPrimaryKey then succeeds.
            if (!audioDB.hasField("id")) {
                audioDB.addField("id", Int::class.java, FieldAttribute.REQUIRED)
                var nextId = 0
                audioDB.transform { it.setInt("id", nextId++) }
                audioDB.addPrimaryKey("id")
            }
            if (!audioDB.hasField("note_id")) {
                audioDB.addField("note_id", String::class.java, FieldAttribute.REQUIRED)
            }
            if (!audioDB.hasField("file")) {
                audioDB.addField("file", String::class.java, FieldAttribute.REQUIRED)
            }
            if (!audioDB.hasField("name")) {
                audioDB.addField("name", String::class.java, FieldAttribute.REQUIRED)
            }
            if (!audioDB.hasField("duration")) {
                audioDB.addField("duration", Int::class.java, FieldAttribute.REQUIRED)
            }
            if (!audioDB.hasField("isSync")) {
                audioDB.addField("isSync", Boolean::class.java, FieldAttribute.REQUIRED)
            }
            if (!audioDB.hasField("trans_speaker")) {
                audioDB.addRealmListField("trans_speaker", schema.get("TransSpeaker"))
            }
        }


        // FolderDB is created before NoteDB gains its folder link, because addRealmObjectField
        // needs the target class to exist.
        val folderDB = schema.get("FolderDB")
        if (folderDB == null) {
            schema.create("FolderDB")
                .addField("_id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("user_id", Int::class.java)
                .addField("background_color", String::class.java, FieldAttribute.REQUIRED)
                .addField("created_at", String::class.java, FieldAttribute.REQUIRED)
                .addField("updated_at", String::class.java, FieldAttribute.REQUIRED)
                .addField("pin", Int::class.java)
                .addField("note_count", Int::class.java)
                .addField("isSync", Boolean::class.java)
        }
        if (noteDB != null && !noteDB.hasField("folder")) {
            noteDB.addRealmObjectField("folder", schema.get("FolderDB")!!)
        }

        // quiz
        val questionDB = schema.get("QuestionDB")
        // QuestionDB comes first, because QuizDB's questions list links to it.
        if (questionDB == null) {
            schema.create("QuestionDB")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("question", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("options", String::class.java)
                .addField("correct_index", Int::class.java, FieldAttribute.REQUIRED)
                .addField("explanation", String::class.java, FieldAttribute.REQUIRED)
        }

        val quizDB = schema.get("QuizDB")
        if (quizDB == null) {
            // note_id is the primary key, so at most one QuizDB object exists per note.
            schema.create("QuizDB")
                .addField("note_id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmListField("questions", schema.get("QuestionDB")!!)
        }

        // FlashcardItemDB must exist before FlashcardDB, whose two lists both link to it.
        val flashcardItemDB = schema.get("FlashcardItemDB")
        if (flashcardItemDB == null) {
            schema.create("FlashcardItemDB")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("question", String::class.java, FieldAttribute.REQUIRED)
                .addField("answer", String::class.java, FieldAttribute.REQUIRED)
        }

        val flashcardDB = schema.get("FlashcardDB")
        if (flashcardDB == null) {
            schema.create("FlashcardDB")
                .addField("note_id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmListField("cards", schema.get("FlashcardItemDB")!!)
                .addRealmListField("weak_cards", schema.get("FlashcardItemDB")!!)
        }


    }

    // A RealmMigration is considered equal when its class is the same
    override fun equals(other: Any?): Boolean {
        return other is MyMigration
    }

    // A RealmMigration is considered equal when its class is the same
    override fun hashCode(): Int {
        // A fixed value keeps hashCode consistent with equals, which treats every MyMigration
        // instance as equal.
        return 63521635
    }
}
