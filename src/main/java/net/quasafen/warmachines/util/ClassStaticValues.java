/*
 * Two mutable global int fields, both starting at zero, read and written through static access.
 */
package net.quasafen.warmachines.util;

public class ClassStaticValues {
    public static int musketReloadRequest = 0;
    public static int gunRecoilCall = 0;
}
