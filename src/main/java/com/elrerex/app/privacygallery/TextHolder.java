/*
 * A mutable holder for a single string, shared by reference.
 */
package com.elrerex.app.privacygallery;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
