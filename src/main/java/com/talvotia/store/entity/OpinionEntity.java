package com.talvotia.store.entity;

/**
 * Result of submitting feedback: only the envelope is read.
 */
public class OpinionEntity extends CommonResponse<Object> {
}
