/*
 * Defines a checked exception whose single constructor passes its message to Exception.
 */
package com.elrerex.app.privacygallery;

public class GalleryException extends Exception
{

    public GalleryException(String s)
    {
        super(s);
    }
}
