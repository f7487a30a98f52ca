/*
 * Tests the exit screen against a small HTTP server that each test starts on a free local port.
 * `base_url` is pointed at that server. The server answers the app-list path with two apps, any
 * `.png` path with one icon file, and everything else with 404, and it counts list requests. The
 * tests check fetching and caching of the list in preferences, including the twelve-hour refresh,
 * and opening an app. They also check `CallAPI`'s failure path and the back dialog with its rating
 * and No button.
 */
package dradalin.armyphotosuit;

import static dradalin.armyphotosuit.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.hsalf.smilerating.SmileRating;
import com.sun.net.httpserver.HttpServer;

import dradalin.armyphotosuit.Activity.First_App_Activity;
import dradalin.armyphotosuit.Activity.exit_activity;
import dradalin.armyphotosuit.Otherfile.CallAPI;
import dradalin.armyphotosuit.Otherfile.PreferencesUtils;
import dradalin.armyphotosuit.Otherfile.Static_class;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** More apps and leaving, against a more-apps server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /**
     * Two apps, A and B; tests compare the cached preference against this exact string.
     */
    static final String APPS = "{\"data\":[{\"name\":\"A\",\"link\":\"market://details?id=a\",\"icon\":\"a.png\"},"
            + "{\"name\":\"B\",\"link\":\"market://details?id=b\",\"icon\":\"b.png\"}]}";

    HttpServer server;
    /**
     * Counts only requests for the app list, not icon downloads, so cache tests can tell whether
     * the list was fetched.
     */
    final AtomicInteger listRequests = new AtomicInteger();
    /**
     * Same preference file the app uses, so tests can preset and read its cache.
     */
    PreferencesUtils pref = PreferencesUtils.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back below for `base_url`.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the exact list path for this app's id counts as the list; the 404 test relies
            // on any other path failing.
            boolean list = path.equals("/exit/" + Static_class.appId);
            byte[] body = path.endsWith(".png") ? Files.readAllBytes(Paths.get("stubs/server/icons/photoframes.png"))
                    : (list ? APPS : "missing").getBytes("UTF-8");
            if (list) {
                listRequests.incrementAndGet();
            }
            exchange.sendResponseHeaders(list || path.endsWith(".png") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before each test so both the exit screen and `CallAPI` reach this server; the
        // trailing slash lets relative icon names resolve under the root.
        Static_class.base_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper's due tasks until done says so, for a bounded time. */
    static void waitFor(BooleanSupplier done) throws Exception {
        // At most 100 rounds of 50 ms, about five seconds; a timeout does not fail here, the
        // assertions after the call do.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling runs tasks posted to the main thread, such as the fetched list or an icon set
            // from a worker thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the exit screen and waits for its grid to be filled. */
    GridView open(exit_activity[] screen) throws Exception {
        // The array hands the activity back to the caller while the method returns the grid.
        screen[0] = Robolectric.buildActivity(exit_activity.class).setup().get();
        GridView grid = screen[0].findViewById(R.id.gvAppList);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /**
     * Presets the cached JSON and a fetch time `hoursAgo` hours back, in the date format the exit
     * screen compares against.
     */
    void cache(String json, long hoursAgo) {
        pref.setPrefString("exit_json", json);
        pref.setPrefString("time_of_get_app_EXIT",
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursAgo * 3600000)));
    }

    @Test
    public void emptyCacheFetchesTheAppsAndATapOpensOne() throws Exception {
        exit_activity[] screen = new exit_activity[1];
        GridView grid = open(screen);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(APPS, pref.getPrefString("exit_json"));
        // Child 1 is app B; its icon is downloaded from the server's `.png` route.
        ImageView icon = grid.getChildAt(1).findViewById(R.id.iv_icon);
        waitFor(() -> icon.getDrawable() != null);
        assertNotNull(icon.getDrawable());
        // Tapping position 1 must open B's store link with `ACTION_VIEW`.
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=b", view.getDataString());
    }

    @Test
    public void cacheIsFetchedAgainOnlyAfterTwelveHours() throws Exception {
        String one = "{\"data\":[{\"name\":\"C\",\"link\":\"market://details?id=c\",\"icon\":\"c.png\"}]}";
        // An 11-hour-old cache is used as it is: one app shown and no list request made.
        cache(one, 11);
        assertEquals(1, open(new exit_activity[1]).getAdapter().getCount());
        assertEquals(0, listRequests.get());

        // At 12 hours the list is fetched again, giving the server's two apps and one request, so
        // twelve hours already counts as expired.
        cache(one, 12);
        assertEquals(2, open(new exit_activity[1]).getAdapter().getCount());
        assertEquals(1, listRequests.get());
    }

    @Test
    public void failedAnswerGivesOnFailure() {
        final int[] status = {0};
        // This path is not the list path, so the server answers 404; `onSuccess` would store a
        // negative code, and the assertion would then fail.
        CallAPI.callGet("", "exit/none", false, new CallAPI.ResultCallBack() {
            public void onSuccess(int code, String response) {
                status[0] = -code;
            }

            public void onFailure(int code, String response) {
                status[0] = code;
            }

            public void onCancelled() {
            }
        });
        assertEquals(404, status[0]);
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        // A fresh cache lets the screen fill its grid without asking the server.
        cache(APPS, 0);
        exit_activity[] screen = new exit_activity[1];
        open(screen);
        screen[0].onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adsize).getVisibility());

        ViewGroup smiles = dialog.findViewById(R.id.smile_rating);
        // A bad rating starts nothing, while a great one opens the store page for this app's own
        // id.
        smiles.getChildAt(SmileRating.BAD).performClick();
        assertNull(shadowOf(screen[0]).getNextStartedActivity());
        smiles.getChildAt(SmileRating.GREAT).performClick();
        assertEquals("market://details?id=dradalin.armyphotosuit",
                shadowOf(screen[0]).getNextStartedActivity().getDataString());

        // No returns to the home screen and finishes the exit screen.
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals(First_App_Activity.class.getName(), next(screen[0]));
        assertTrue(screen[0].isFinishing());
    }
}
