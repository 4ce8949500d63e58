/*
 * Empty marker type; only its class carries meaning to receivers.
 */
package com.ixvera.cartonfm.events;

public class LaunchAppEvent {
}
