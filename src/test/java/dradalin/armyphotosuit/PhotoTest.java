/*
 * Covers the photo path through the app. In the editor, a gallery pick is cancelled and then
 * accepted, dragged, and saved to the Pictures directory. The share screen's preview and share
 * buttons are checked. My Creations is checked empty and with two saved files. Helper methods
 * write small blank PNGs and send touch events directly to a view.
 */
package dradalin.armyphotosuit;

import static dradalin.armyphotosuit.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import dradalin.armyphotosuit.Activity.ImageEditActivity;
import dradalin.armyphotosuit.Activity.My_Creation_Activity;
import dradalin.armyphotosuit.Activity.Share_Activity;
import dradalin.armyphotosuit.Otherfile.Static_class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Dressing a photo, sharing it and my creations. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * The directory where the editor saves and from which My Creations reads.
     */
    static File pictures() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * A blank 20×20 PNG is enough for the screens to decode and list.
     */
    static File png(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void touch(View view, int action, float x, float y) {
        // The event's coordinates are what the frame's listener reads, so the asserted shift of
        // (20,30) comes from the differences 30−10 and 40−10.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void pickedPhotoIsDraggedAndSavedUnderTheSuit() throws Exception {
        Static_class.suitframe = R.drawable.dress_1;
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(editor);
        ImageView photo = editor.findViewById(R.id.iv_photo);
        assertNotNull(((ImageView) editor.findViewById(R.id.iv_suit)).getDrawable());

        editor.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled pick must leave the photo empty.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(photo.getDrawable());
        // A file URI works here because the editor opens any URI through the content resolver.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(editor.getCacheDir(), "photo.png"))));
        assertNotNull(photo.getDrawable());

        View frame = editor.findViewById(R.id.frame);
        // Down at (10,10) then move to (30,40) must translate the photo by exactly (20,30).
        touch(frame, MotionEvent.ACTION_DOWN, 10, 10);
        touch(frame, MotionEvent.ACTION_MOVE, 30, 40);
        assertEquals(20f, photo.getTranslationX(), 0.01);
        assertEquals(30f, photo.getTranslationY(), 0.01);

        editor.findViewById(R.id.btn_save).performClick();
        // Exactly one file must exist, so the Pictures directory has to be empty before the save.
        File[] saved = pictures().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(saved[0].getAbsolutePath(), Static_class.shareuri);
        assertEquals(Share_Activity.class.getName(), next(editor));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        // `Share_Activity` reads this static path when it starts.
        Static_class.shareuri = png(pictures(), "suit_1.png").getAbsolutePath();
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class).setup().get();
        // The save button shows the image in a dialog.
        share.findViewById(R.id.save_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_image));
        // The WhatsApp share carries the image as a content URI under the app's FileProvider
        // authority, not as a file path.
        share.findViewById(R.id.wtsicon).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().startsWith("content://dradalin.armyphotosuit.fileprovider/"));

        // From here, starting an activity that no installed app resolves fails, so the Facebook
        // button shows its not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.fbicon).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.my_cre).performClick();
        assertEquals(My_Creation_Activity.class.getName(), next(share));
    }

    @Test
    public void myCreationsListsTheSavedImages() throws Exception {
        GridView grid = Robolectric.buildActivity(My_Creation_Activity.class).setup().get().findViewById(R.id.gv_creation);
        // With no saved files, the grid is empty.
        assertEquals(0, grid.getAdapter().getCount());

        png(pictures(), "suit_1.png");
        File second = png(pictures(), "suit_2.png");
        My_Creation_Activity creations = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        grid = creations.findViewById(R.id.gv_creation);
        assertEquals(2, grid.getAdapter().getCount());
        // After sorting, position 1 is `suit_2.png`.
        grid.performItemClick(null, 1, 1);
        assertEquals(second.getAbsolutePath(), Static_class.shareuri);
        assertEquals(Share_Activity.class.getName(), next(creations));
    }
}
