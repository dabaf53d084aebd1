// Stand-in for Facebook Audience Network, which no registry here serves. Nothing fails here, so
// no error is ever made.
package com.facebook.ads;

/**
 * Empty, unlike the library's AdError, which carries an error code and a message.
 */
public class AdError {
}
