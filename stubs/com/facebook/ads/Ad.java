// Stand-in for Meta Audience Network (not served here): an ad that listeners are told about.
package com.facebook.ads;

/**
 * Empty here; Audience Network's Ad declares methods such as destroy.
 */
public interface Ad {
}
