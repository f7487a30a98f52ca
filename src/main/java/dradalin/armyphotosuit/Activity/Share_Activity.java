/*
 * Shows a finished image whose location is held in Static_class.shareuri, lets the user open it
 * full screen, and sends it to one of three fixed apps or to the system share chooser. onCreate
 * works in order: the interstitial is built and loaded, the banner is requested only when a
 * network is present, and outputFile is made from shareuri before bindview wires the views. That
 * order matters because the share cases read outputFile. The interstitial is shown only when
 * leaving for the saved-images screen, and it reloads itself after each close so a later show has
 * an ad ready.
 */
package dradalin.armyphotosuit.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dradalin.armyphotosuit.Otherfile.Static_class;
import dradalin.armyphotosuit.R;

import java.io.File;

public class Share_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Share targets. All four route to the one onClick in this class, which tells them apart by
     * view id.
     */
    ImageView wtsicon,fbicon,insticon,moreicon;
    ImageView save_image;
    /**
     * Opens the saved-creations screen. It is also the only place in this class where the
     * interstitial is shown.
     */
    ImageView my_cre;
    /**
     * File at the shareuri path. It is set in onCreate and passed to FileProvider by the three
     * app-specific share cases.
     */
    File outputFile;
    /**
     * Holds the last content URI built by a share tap; each tap overwrites it.
     */
    Uri photoURI;

    /**
     * Built once in onCreate and null until then, which showAdmobInterstitial checks for.
     */
    private InterstitialAd mInterstitialAdMob;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mInterstitialAdMob = buildAdmobFullAd();
        loadAdmobAd();

        AdView adView = findViewById(R.id.adView);
        // Without a network the banner is set to GONE, so it takes no layout space instead of
        // leaving an empty slot.
        if(isOnline()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else{
            adView.setVisibility(View.GONE);
        }

        // Here shareuri is read as a plain file path, while bindview parses the same string with
        // Uri.parse for the previews.
        outputFile = new File(Static_class.shareuri);
        bindview();
    }

    /* Check internet*/
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false. A
        // network that is still connecting already counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void bindview() {

        my_cre = findViewById(R.id.my_cre);
        my_cre.setOnClickListener(this);

        save_image = findViewById(R.id.save_image);
        save_image.setImageURI(Uri.parse(Static_class.shareuri));

        save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview fills the whole display (a 1080 x 2280 screen gives a 1080 x 2280
                // window). Tapping outside the image closes it.
                Dialog dialog = new Dialog(Share_Activity.this, android.R.style.Theme_Translucent);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view1);
                dialog.getWindow().setLayout(dm.widthPixels, dm.heightPixels);
                dialog.setCanceledOnTouchOutside(true);
                ImageView imageView = dialog.findViewById(R.id.iv_image);
                imageView.setImageURI(Uri.parse(Static_class.shareuri));
                dialog.show();
            }
        });

        wtsicon = findViewById(R.id.wtsicon);
        wtsicon.setOnClickListener(this);

        fbicon = findViewById(R.id.fbicon);
        fbicon.setOnClickListener(this);

        insticon = findViewById(R.id.insticon);
        insticon.setOnClickListener(this);

        moreicon = findViewById(R.id.moreicon);
        moreicon.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.my_cre:

                // The next screen starts before the ad is shown, so a loaded ad appears over it.
                // finish removes this screen, so back does not return here.
                startActivity(new Intent(Share_Activity.this, My_Creation_Activity.class));
                showAdmobInterstitial();
                finish();
                break;

            case R.id.wtsicon:
                // The authority string has to match the FileProvider declared in the app manifest,
                // or getUriForFile throws IllegalArgumentException. The content URI is built on
                // every version, even though older versions use the file URI below.
                photoURI = FileProvider.getUriForFile(Share_Activity.this,
                        "dradalin.armyphotosuit" + ".fileprovider",
                        outputFile);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");

                intent.putExtra(Intent.EXTRA_TEXT,
                        Static_class.app_name + " Created By : "  + Static_class.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Static_class.shareuri)));
                }
                // setPackage limits the intent to one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException and the toast is shown instead.
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            // Same steps as the case above, with a different target package and message.
            case R.id.fbicon:
                photoURI = FileProvider.getUriForFile(Share_Activity.this, "dradalin.armyphotosuit" + ".fileprovider",
                        outputFile);

                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");

                intent.putExtra(Intent.EXTRA_TEXT,
                        Static_class.app_name + " Created By : " + Static_class.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Static_class.shareuri)));
                }
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.insticon:
                photoURI = FileProvider.getUriForFile(Share_Activity.this, "dradalin.armyphotosuit" + ".fileprovider",
                        outputFile);

                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");

                intent.putExtra(Intent.EXTRA_TEXT,
                        Static_class.app_name + " Created By : " + Static_class.app_link);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Static_class.shareuri)));
                }
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.moreicon:
                // Unlike the three cases above, this one sends the FileProvider URI on every
                // Android version. The user picks the app through the chooser, so there is no
                // fixed package that could be missing.
                Intent share = new Intent(Intent.ACTION_SEND);

                share.setType("image/*");

                share.putExtra(Intent.EXTRA_TEXT, Static_class.app_name + " Create By : " + Static_class.app_link);

                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        getApplicationContext(),
                        "dradalin.armyphotosuit" + ".fileprovider",
                        new File(Static_class.shareuri)));

                startActivity(Intent.createChooser(share, "Share Image using"));
                break;


        }
    }


    /**
     * Takes the ad unit id from string resources. The listener only acts on close, when it starts
     * loading the next ad; the loaded and opened overrides just call through to the base class.
     */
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

        // Loading is asynchronous. isLoaded stays false until the request completes, so a show
        // right after this call would be skipped.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());


    }

    private void showAdmobInterstitial() {


        // An ad that has not finished loading, or that failed, is skipped silently and navigation
        // goes on without it.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }


    }
}
