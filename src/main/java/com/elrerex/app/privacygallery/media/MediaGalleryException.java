/*
 * GalleryException that only passes its message to the superclass.
 */
package com.elrerex.app.privacygallery.media;

import com.elrerex.app.privacygallery.GalleryException;

public class MediaGalleryException extends GalleryException {

    public MediaGalleryException(String message) {
        super(message);
    }
}
