/*
 * Checked exception raised, with a message, when no hide root can be created; callers must catch
 * or declare it.
 */
package com.elrerex.tool.ads;

/**
 * The folder lies on a secondary storage whose root can't be written, so no hide root can be
 * made beside it.
 */
public class HideRootException extends Exception {
    public HideRootException(String message) {
        super(message);
    }
}
