package com.bravofen.ht.bean;

/**
 * A chat contact of the member, parsed from the contact list.
 */
public class IMContact {
}
