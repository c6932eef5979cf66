// Stand-in for Audience Network's CacheFlag.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
