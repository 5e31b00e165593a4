package com.bravofen.ht.bean;

/**
 * A member of the company, parsed from the members list.
 */
public class MemberEntity {
}
