// Stand-in for the Audience Network ad service: the error type its listener callbacks name.
package com.facebook.ads;

public class AdError {
}
