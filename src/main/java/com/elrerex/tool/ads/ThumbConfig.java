/*
 * Plain mutable holder filled by ThumbLayout.computeThumbConfig; its sizes are in pixels, derived
 * from the screen width.
 */
package com.elrerex.tool.ads;

/**
 * The geometry of a thumbnail grid: columns, their width, the square thumb length and the gap.
 */
public class ThumbConfig {
    public int thumbLength;
    public int columnNum;
    public int columnWidth;
    public int rowAndColumnSpace;
}
