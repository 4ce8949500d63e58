/*
 * Carries an id string in a public field, stored as given, null included.
 */
package com.ixvera.cartonfm.events;

public class CommSuccEvent {
    public CommSuccEvent(String id){
        this.id=id;
    }
    public String id;
}
