/*
 * Callbacks that TypeWriterView fires as a typing animation starts, advances, ends or is removed.
 */
package com.teldebex.noteai.typewriter;

public interface TypeWriterListener {
    void onCharacterTyped(String text, int index);
    void onTypingStart(String text);
    void onTypingEnd(String text);
    void onTypingRemoved(String text);
}
