/*
 * Marker IOException carrying no message or data beyond its type.
 */
package com.elrerex.app.privacygallery.media;

import java.io.IOException;

public class EmptyIoException extends IOException {
}
