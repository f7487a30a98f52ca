/*
 * Puts the chosen suit drawable (`Static_class.suitframe`) over a photo picked from any app that
 * answers `ACTION_GET_CONTENT` for images. The photo is decoded into `iv_photo` and its offset is
 * reset. Touch events on the frame then move `iv_photo` by the change in raw position between
 * events, and `lastX`/`lastY` carry that position from one event to the next. Save renders the
 * whole frame into a PNG in the app's external Pictures directory. It then puts the file's path in
 * `Static_class.shareuri` and opens `Share_Activity`, so `suitframe` must be set before this
 * screen is created.
 */
package dradalin.armyphotosuit.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dradalin.armyphotosuit.Otherfile.Static_class;
import dradalin.armyphotosuit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lays the suit Static_class.suitframe over a photo from the gallery. One finger drags the photo
 * under the suit; Save writes the photo-and-suit area as a PNG and opens Share_Activity.
 */
public class ImageEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the gallery pick; `onActivityResult` ignores results that carry any other
     * code.
     */
    private static final int PICK_IMAGE = 1;

    FrameLayout frame;
    ImageView iv_photo, iv_suit;
    /**
     * Raw position of the previous touch event; each MOVE adds only the difference since then, so
     * down at (10,10) then move to (30,40) shifts the photo by (20,30).
     */
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindview();
    }

    private void bindview() {
        frame = findViewById(R.id.frame);
        iv_photo = findViewById(R.id.iv_photo);
        iv_suit = findViewById(R.id.iv_suit);
        iv_suit.setImageResource(Static_class.suitframe);

        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        // Returning true for every event, DOWN included, keeps the frame receiving the MOVE events
        // of the same gesture; a false on DOWN would end the stream there.
        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        iv_photo.setTranslationX(iv_photo.getTranslationX() + event.getRawX() - lastX);
                        iv_photo.setTranslationY(iv_photo.getTranslationY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gallery:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;

            case R.id.btn_save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data or a URI, leaves the current photo and its
        // offset as they were.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                iv_photo.setImageBitmap(BitmapFactory.decodeStream(in));
                // A newly picked photo starts at zero offset, so a drag made on the previous photo
                // does not carry over.
                iv_photo.setTranslationX(0);
                iv_photo.setTranslationY(0);
            } catch (IOException e) {
                Toast.makeText(this, "Image not found", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void save() {
        // The bitmap takes the frame's laid-out size, so save needs the frame to be measured:
        // `createBitmap` rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the frame captures its children as they appear on screen, including the photo's
        // current translation.
        frame.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each save its own file, and the `.png` suffix is what
        // `My_Creation_Activity` filters on in this same directory.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "suit_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            // On a failed write, no share path is set and the user stays on the editor.
            return;
        }
        // `Share_Activity` gets the image through this static field, not through the intent.
        Static_class.shareuri = file.getAbsolutePath();
        startActivity(new Intent(this, Share_Activity.class));
    }
}
