// Stand-in for the Audience Network ad service: the ad type its listener callbacks name.
package com.facebook.ads;

public interface Ad {
}
