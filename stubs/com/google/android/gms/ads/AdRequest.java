/*
 * Stand-in for the Google Mobile Ads request: carries nothing, since nothing is ever loaded.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
