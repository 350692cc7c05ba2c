/*
 * An immutable event carrying the text to hand to the share sheet.
 */
package com.evlaza.common.widget.share;

/** Asks for the system share sheet with the given text. */
public class SystemShareEvent {
    private final String content;

    public SystemShareEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
