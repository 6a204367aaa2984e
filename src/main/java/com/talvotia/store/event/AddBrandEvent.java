/*
 * Empty class with no data; posting it signals by its type alone.
 */
package com.talvotia.store.event;

public class AddBrandEvent {

}
