/*
 * Runs the closing screen, which has a grid of other apps read from a cached JSON reply and a
 * back-press dialog that asks the user to confirm leaving and offers a smiley rating. The app list
 * is fetched again from the server only when the cached copy is 12 hours old or more and a network
 * is present, or when no copy exists; otherwise the cache is shown. A successful fetch stores the
 * reply and the fetch time in preferences, then runs the same decision again, which now takes the
 * cached path. The three lists stay index-aligned, so one grid position names the same app in all
 * of them.
 */
package dradalin.armyphotosuit.Activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hsalf.smilerating.SmileRating;

import dradalin.armyphotosuit.Adapter.AppListAdapter;
import dradalin.armyphotosuit.Otherfile.CallAPI;
import dradalin.armyphotosuit.Otherfile.PreferencesUtils;
import dradalin.armyphotosuit.Otherfile.Static_class;
import dradalin.armyphotosuit.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class exit_activity extends AppCompatActivity {

    public ArrayList<String> listIcon = new ArrayList<>();
    public ArrayList<String> listName = new ArrayList<>();
    public ArrayList<String> listUrl = new ArrayList<>();
    GridView gvAppList;
    private PreferencesUtils pref;
    /**
     * Whole hours since the last stored fetch time, or 0 when that time can't be read.
     */
    private int totalHours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        pref = PreferencesUtils.getInstance(this);
        listIcon.clear();
        listName.clear();
        listUrl.clear();

        gvAppList = findViewById(R.id.gvAppList);
        setAppInList();

    }

    private void setAppInList() {
        /* Time difference calculation start*/
        Calendar calendar = Calendar.getInstance();
        // setTimeForApp uses the same pattern, so stored and current times compare alike. The
        // pattern keeps seconds and uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentDateandTime = sdf.format(calendar.getTime());
        String oldDateAndTime = pref.getPrefString("time_of_get_app_EXIT");
        try {
            Date now = sdf.parse(currentDateandTime);
            Date lastFetch = sdf.parse(oldDateAndTime);
            // Divides by the ms in an hour, and the int cast drops any part hour (11 h 59 min
            // counts as 11). A clock set back gives a negative value, which takes the fetch
            // branch.
            totalHours = (int) ((now.getTime() - lastFetch.getTime()) / DateUtils.HOUR_IN_MILLIS);
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable or absent stored time lands here, and 0 takes the cached branch. If no
            // reply was ever stored, showMoreApps then fetches anyway.
            totalHours = 0;
        }
        /* Time difference calculation end*/
        if (totalHours >= 0 && totalHours < 12) { //call direct showMoreApps() method
            showMoreApps();
        } else {
            if (isOnline()) {   //call api without showMoreApps() method
                callApiForApplist();
            } else { //call only showMoreApps() method
                showMoreApps();
            }
        }
    }

    /* Check internet*/
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * The request runs on a new thread so the network call stays off the main thread.
     */
    private void callApiForApplist() {
        Thread fetchThread = new Thread(new Runnable() {
            @Override
            public void run() {

                CallAPI.callGet("", "exit/" + Static_class.appId,false, new CallAPI.ResultCallBack() {
                    @Override
                    public void onSuccess(int status, String response) {
                        System.out.println("Response-"+response);
                        System.out.println("Code-"+status);
                        // The reply is cached before setTimeForApp stamps the time. setAppInList
                        // then sees about 0 hours and draws the grid from this cache.
                        pref.setPrefString("exit_json",response);
                        setTimeForApp();
                        setAppInList();
                    }

                    @Override
                    public void onFailure(int status, String response) {
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
            }
        });
        fetchThread.start();
    }

    /**
     * Stamps the current time in the format setAppInList parses. Only a successful fetch calls
     * this.
     */
    void setTimeForApp() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentDateandTime = sdf.format(calendar.getTime());
        pref.setPrefString("time_of_get_app_EXIT", currentDateandTime);
    }

    private void showMoreApps() {

        String moreApp = pref.getPrefString("exit_json");

        // With nothing cached it fetches, even without a network. The success path then calls back
        // into here through setAppInList.
        if (!TextUtils.isEmpty(moreApp)) {
            try {
                JSONObject jsonObject = new JSONObject(moreApp);
                // The reply must be an object whose data array holds objects with name, link and
                // icon strings. getString throws if any key is missing, and then no adapter is
                // built for the whole list.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Cleared before each fill so that a second run after a fetch does not double the
                // entries.
                listIcon.clear();
                listName.clear();
                listUrl.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String name = c.getString("name");
                    String url = c.getString("link");
                    String icon = c.getString("icon");
                    System.out.println("photo_url -" + name);
                    System.out.println("photo_url -" + url);
                    System.out.println("photo_url -" + icon);
                    listIcon.add(icon);
                    listName.add(name);
                    listUrl.add(url);
                }

                final AppListAdapter adapterApp = new AppListAdapter(this, listUrl, listIcon, listName);

                // showMoreApps can run on the fetch thread through the success callback, and views
                // may only be touched on the UI thread, so setAdapter is posted there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        gvAppList.setAdapter(adapterApp);
                    }
                });

                // Re-posts itself on the grid every updateInterval ms
                new Runnable() {
                    int updateInterval = 4000;//1 sec=1000

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void run() {
                        gvAppList.postDelayed(this, updateInterval);
                    }
                }.run();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            callApiForApplist();
        }
        gvAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each link is opened with ACTION_VIEW by whatever app handles its scheme. If none
                // does, ActivityNotFoundException is caught and a toast is shown.
                Uri uri = Uri.parse(listUrl.get(position));

                Intent intentOfApp = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intentOfApp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(exit_activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        // Not cancelable, so back or an outside tap does nothing; only the two buttons close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ad = dialog.findViewById(R.id.adsize);
        // When offline the banner container is hidden, so no ad request is made and no empty space
        // is left.
        if (isOnline()) {
            ad.setVisibility(View.VISIBLE);
            AdView adView = dialog.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            ad.setVisibility(View.GONE);
        }
        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);

        Button btnNo = dialog.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // No returns to the first screen and finishes this one, so the exit screen is left
                // off the back stack.
                startActivity(new Intent(exit_activity.this, First_App_Activity.class));
                finish();
            }
        });

        Button yes = dialog.findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes finishes this screen and ends the process.
                finish();
                System.exit(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        // Set after show. Only GOOD and GREAT act, opening this app's store page through a market
        // URI; BAD only logs, and OKAY and TERRIBLE do nothing.
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                switch (smiley) {
                    case SmileRating.BAD:
                        Log.i("TAG", "Bad");
                        break;
                    case SmileRating.GOOD:
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK with CLEAR_TASK starts the store page in its own task, clearing
                        // any activities already in that task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(exit_activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case SmileRating.GREAT:
                        uri = Uri.parse("market://details?id=" + getPackageName());
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(exit_activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case SmileRating.OKAY:
                        break;
                    case SmileRating.TERRIBLE:
                        break;
                }
            }
        });

    }

}
