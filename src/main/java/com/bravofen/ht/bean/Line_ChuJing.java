package com.bravofen.ht.bean;

/**
 * An outbound line of a destination grid (named by the grid screens; no member is read).
 */
public class Line_ChuJing {
}
