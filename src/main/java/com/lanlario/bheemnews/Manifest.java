/*
 * Exposes the C2D_MESSAGE permission name as a string constant.
 */
package com.lanlario.bheemnews;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lanlario.bheemnews.permission.C2D_MESSAGE";
    }
}
