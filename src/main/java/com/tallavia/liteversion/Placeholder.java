/*
 * Declares an empty final class with no members or behaviour.
 */
package com.tallavia.liteversion;

public final class Placeholder {

}
