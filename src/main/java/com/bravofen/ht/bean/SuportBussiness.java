/*
 * Declares an empty bean with no fields or behaviour.
 */
package com.bravofen.ht.bean;

public class SuportBussiness {
}
