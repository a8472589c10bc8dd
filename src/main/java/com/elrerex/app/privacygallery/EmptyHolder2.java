/*
 * Declares an empty public class with no fields or methods.
 */
package com.elrerex.app.privacygallery;

public class EmptyHolder2
{
}
