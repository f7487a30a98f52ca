/*
 * Stand-in for the ads SDK's banner view, which no registry serves. It sits in the layouts as an
 * empty view: no ad service runs here, so loadAd never loads anything.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
