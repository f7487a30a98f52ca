/*
 * Stand-in for the ads SDK's AdRequest, which no registry serves: an empty request that nothing
 * ever answers.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
