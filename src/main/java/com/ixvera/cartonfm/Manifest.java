/*
 * Holds the app's custom permission name as a constant for use in code.
 */
package com.ixvera.cartonfm;

public final class Manifest {

    public static final class permission {
        public static final String bridge = "com.ixvera.cartonfm.andpermission.bridge";
    }
}
