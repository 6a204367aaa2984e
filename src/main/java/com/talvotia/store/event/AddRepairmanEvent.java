/*
 * Empty marker class, posted and matched purely by type.
 */
package com.talvotia.store.event;

public class AddRepairmanEvent {

}
