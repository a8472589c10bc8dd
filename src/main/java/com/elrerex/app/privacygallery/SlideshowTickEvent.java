/*
 * A marker event that the slideshow loop posts once per page advance.
 */
package com.elrerex.app.privacygallery;

public class SlideshowTickEvent {
    protected SlideshowTickEvent() { }
}
