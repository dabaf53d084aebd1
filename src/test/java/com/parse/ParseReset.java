/*
 * RunningApp calls reset after every test, before the next launch sets Parse up again.
 */
package com.parse;

/**
 * Robolectric keeps one sandbox for all tests, so Parse's static state would outlive the App
 * that set it up. Tests clear it through the package-private Parse.destroy().
 */
public final class ParseReset {
    public static void reset() {
        Parse.destroy();
    }
}
