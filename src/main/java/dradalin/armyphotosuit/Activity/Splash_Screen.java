/*
 * Holds the splash screen for a fixed delay while an interstitial loads, then moves on to
 * First_App_Activity. If the ad is ready when the delay ends, it is shown and the move happens in
 * the ad's close callback; otherwise the move happens straight away. onDestroy clears the pending
 * delayed run, so a destroyed splash never starts the next screen.
 */
package dradalin.armyphotosuit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dradalin.armyphotosuit.R;

public class Splash_Screen extends AppCompatActivity {

    private InterstitialAd mInterstitialAdMob;
    /**
     * Created on the main thread as the activity is built, so it binds to that thread's looper and
     * the delayed run executes on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);

        mInterstitialAdMob = buildAdmobFullAd();
        loadAdmobAd();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The 6000 ms delay is the window the ad has to load. An ad that is not loaded by then is
        // skipped. Leaving the splash (back, rotation) cancels the wait in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only one of the two paths runs per splash: showing the ad defers navigation to
                // onAdClosed.
                if (mInterstitialAdMob.isLoaded()) {

                    showAdmobInterstitial();
                }
                else{
                    startActivity(new Intent(Splash_Screen.this,First_App_Activity.class));
                     finish();
                }
            }
        },6000);
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private InterstitialAd buildAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                // Navigation lives here because the splash must stay until the ad is dismissed.
                loadAdmobAd();
                startActivity(new Intent(Splash_Screen.this, First_App_Activity.class));
                finish();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        return interstitialAd;

    }

    private void loadAdmobAd() {
            mInterstitialAdMob.loadAd(new AdRequest.Builder().build());

    }

    private void showAdmobInterstitial() {

        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }
}
