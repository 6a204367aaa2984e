package com.talvotia.store.entity;

/**
 * Result of submitting feedback; nothing in it is read.
 */
public class OpinionEntity {
}
