/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.elrerex.app.privacygallery;

public class EmptyHolder {
}
