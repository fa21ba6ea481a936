/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) ad request: a request carries nothing here, as
 * the stand-in has one kind of ad for every request.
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
