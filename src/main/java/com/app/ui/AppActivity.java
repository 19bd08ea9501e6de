/*
 * Two public static fields that any class in the process can read or overwrite at run time.
 */
package com.app.ui;

/**
 * The built-in configuration. When isAppConfig is set, ConfigCallback decrypts AppConfig instead
 * of the text the mirror sent; it is off, so the downloaded configuration is used.
 */
public class AppActivity {
    public static boolean isAppConfig = false;
    public static String AppConfig = "";
}
