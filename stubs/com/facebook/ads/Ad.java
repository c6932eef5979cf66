// Stand-in for Audience Network's Ad: what listeners are handed.
package com.facebook.ads;

public interface Ad {
}
