/*
 * A single static getter; getKey always returns null.
 */
package com.qualetia.acebilogyvol2.Class;

/**
 * The bundled PDF's password. The placeholder asset shipped here has none.
 */
public class SmartUtils {

    public static String getKey() {
        return null;
    }
}
