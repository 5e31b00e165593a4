/*
 * Declares an empty class with no fields or methods.
 */
package com.bravofen.ht.bean;

public class Line_ChuJing {
}
