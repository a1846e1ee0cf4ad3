/*
 * Holds permission name strings as constants in one nested class, for code that refers to them by
 * field.
 */
package com.dalverel.bu.k_u;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalverel.sanskrit.sansthan.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.dalverel.bu.k_u.permission.MAPS_RECEIVE";
    }
}
