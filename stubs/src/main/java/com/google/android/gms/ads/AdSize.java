/*
 * Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads), whose served builds are
 * AndroidX or lack the members the app calls: a width and height in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
