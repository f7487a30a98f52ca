/*
 * Checks the first screens in order. The splash screen opens home after six seconds. Home opens
 * the suit grid and My Creations, and Back opens the exit screen. Tapping a suit stores its
 * full-size drawable and opens the editor. `next`, which the other test classes also use, reads
 * the class name of the activity that a screen started.
 */
package dradalin.armyphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import dradalin.armyphotosuit.Activity.First_App_Activity;
import dradalin.armyphotosuit.Activity.ImageEditActivity;
import dradalin.armyphotosuit.Activity.My_Creation_Activity;
import dradalin.armyphotosuit.Activity.Splash_Screen;
import dradalin.armyphotosuit.Activity.Suit_menu_Activity;
import dradalin.armyphotosuit.Activity.exit_activity;
import dradalin.armyphotosuit.Otherfile.Static_class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Start, home and picking a suit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each call takes the next recorded start, so repeated calls walk through a screen's starts in
     * order; with none left, it fails with a null pointer.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensHomeAfterSixSeconds() {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // At 5.9 seconds nothing has started; the extra 100 ms reaches six seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(First_App_Activity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensSuitsCreationsAndExit() {
        First_App_Activity home = Robolectric.buildActivity(First_App_Activity.class).setup().get();
        home.findViewById(R.id.btn_start).performClick();
        assertEquals(Suit_menu_Activity.class.getName(), next(home));
        home.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(My_Creation_Activity.class.getName(), next(home));
        // Back must open the exit screen and finish home.
        home.onBackPressed();
        assertEquals(exit_activity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void tappingTheThirdSuitOpensTheEditorWithIt() {
        Suit_menu_Activity menu = Robolectric.buildActivity(Suit_menu_Activity.class).setup().get();
        GridView grid = menu.findViewById(R.id.suit_list);
        // The grid holds 21 suits.
        assertEquals(21, grid.getAdapter().getCount());
        // Position 2 is the third suit, so `suitframe` must become `dress_3`.
        grid.performItemClick(null, 2, 2);
        assertEquals(R.drawable.dress_3, Static_class.suitframe);
        assertEquals(ImageEditActivity.class.getName(), next(menu));
    }
}
