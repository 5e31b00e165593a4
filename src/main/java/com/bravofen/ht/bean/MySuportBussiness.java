package com.bravofen.ht.bean;

/**
 * A supplier that the member follows, parsed from the suppliers list.
 */
public class MySuportBussiness {
}
