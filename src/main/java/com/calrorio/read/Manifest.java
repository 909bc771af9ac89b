/*
 * Exposes a single permission name as a compile-time string constant.
 */
package com.calrorio.read;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.xj.read.permission.JPUSH_MESSAGE";
    }
}
