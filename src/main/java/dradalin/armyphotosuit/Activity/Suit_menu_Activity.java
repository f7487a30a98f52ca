/*
 * Fills a grid from a list of drawable pairs built in code and reacts to taps on it. The chosen
 * frame reaches the editor only through a static field, so the editor reads whatever was stored
 * last. The interstitial is built and loaded in onCreate, tried right after each editor start, and
 * reloads itself after every close. The screen stays open after a tap, so back from the editor
 * lands on the grid again.
 */
package dradalin.armyphotosuit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dradalin.armyphotosuit.Adapter.bgAdpter;
import dradalin.armyphotosuit.Model.bgModel;
import dradalin.armyphotosuit.Otherfile.Static_class;
import dradalin.armyphotosuit.R;

import java.util.ArrayList;

/**
 * Grid of 21 suits. Tapping one stores its frame in Static_class.suitframe and opens
 * ImageEditActivity, with an interstitial shown on top.
 */
public class Suit_menu_Activity extends AppCompatActivity {

    GridView suit_list;
    /**
     * Kept as a field because the click listener reads the tapped entry back from it by position.
     */
    ArrayList<bgModel> bgModels;

    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suit_menu_);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad is built before the grid is wired, so a tap never reaches showAdmobInterstitial
        // with the field unset.
        mInterstitialAdMob = buildAdmobFullAd();
        loadAdmobAd();
        bindview();
    }

    private void bindview() {

        suit_list = findViewById(R.id.suit_list);

        bgModels = new ArrayList<>();

        // Each entry takes the _thumb drawable first and the full-size one second. The order here
        // sets the grid positions, from 0 for dress_1 up to 20 for dress_21.
        bgModels.add(new bgModel(R.drawable.dress_1_thumb,R.drawable.dress_1));
        bgModels.add(new bgModel(R.drawable.dress_2_thumb,R.drawable.dress_2));
        bgModels.add(new bgModel(R.drawable.dress_3_thumb,R.drawable.dress_3));
        bgModels.add(new bgModel(R.drawable.dress_4_thumb,R.drawable.dress_4));
        bgModels.add(new bgModel(R.drawable.dress_5_thumb,R.drawable.dress_5));
        bgModels.add(new bgModel(R.drawable.dress_6_thumb,R.drawable.dress_6));
        bgModels.add(new bgModel(R.drawable.dress_7_thumb,R.drawable.dress_7));
        bgModels.add(new bgModel(R.drawable.dress_8_thumb,R.drawable.dress_8));
        bgModels.add(new bgModel(R.drawable.dress_9_thumb,R.drawable.dress_9));
        bgModels.add(new bgModel(R.drawable.dress_10_thumb,R.drawable.dress_10));
        bgModels.add(new bgModel(R.drawable.dress_11_thumb,R.drawable.dress_11));
        bgModels.add(new bgModel(R.drawable.dress_12_thumb,R.drawable.dress_12));
        bgModels.add(new bgModel(R.drawable.dress_13_thumb,R.drawable.dress_13));
        bgModels.add(new bgModel(R.drawable.dress_14_thumb,R.drawable.dress_14));
        bgModels.add(new bgModel(R.drawable.dress_15_thumb,R.drawable.dress_15));
        bgModels.add(new bgModel(R.drawable.dress_16_thumb,R.drawable.dress_16));
        bgModels.add(new bgModel(R.drawable.dress_17_thumb,R.drawable.dress_17));
        bgModels.add(new bgModel(R.drawable.dress_18_thumb,R.drawable.dress_18));
        bgModels.add(new bgModel(R.drawable.dress_19_thumb,R.drawable.dress_19));
        bgModels.add(new bgModel(R.drawable.dress_20_thumb,R.drawable.dress_20));
        bgModels.add(new bgModel(R.drawable.dress_21_thumb,R.drawable.dress_21));

        suit_list.setAdapter(new bgAdpter(this,bgModels));

        suit_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bgModels directly, so the adapter must show the list in this
                // same order. suitframe is set before the editor is started.
                Static_class.suitframe = bgModels.get(position).getFrame();
                callactivity();
            }
        });

    }

    private void callactivity() {
        startActivity(new Intent(this,ImageEditActivity.class));
        // An ad that has not finished loading is skipped, and the editor opens without one.
        showAdmobInterstitial();


    }


    private InterstitialAd buildAdmobFullAd() {
        // The ad unit id comes from string resources. The listener reacts only to a close, by
        // loading the next ad, so repeated taps can each find an ad ready.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        return interstitialAd;

    }

    private void loadAdmobAd() {
        // Asynchronous: isLoaded turns true only once this request completes.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());

    }

    private void showAdmobInterstitial() {

        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }


}
