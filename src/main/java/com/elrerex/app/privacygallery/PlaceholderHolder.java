/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.elrerex.app.privacygallery;

public class PlaceholderHolder {
}
