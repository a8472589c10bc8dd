/*
 * Sleep helper that spares callers the checked InterruptedException.
 */
package com.elrerex.tool.ads;

public class ThreadUtil {
    /**
     * An interrupt ends the sleep early and is kept on the thread.
     */
    public static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets the caller's later blocking calls or interrupt
            // checks still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
