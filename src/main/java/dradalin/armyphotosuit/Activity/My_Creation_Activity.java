/*
 * Lists the `.png` files in the app's external Pictures directory, which is where the editor
 * saves, sorted by path. It shows them in a grid whose positions index the same `files` array. A
 * tap puts the chosen file's path in `Static_class.shareuri` and opens `Share_Activity`. The list
 * is read once in `onCreate`, so files saved later appear only when the screen is created again.
 */
package dradalin.armyphotosuit.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import dradalin.armyphotosuit.Otherfile.Static_class;
import dradalin.armyphotosuit.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * Grid of the PNGs that ImageEditActivity saved. Tapping one opens it in Share_Activity.
 */
public class My_Creation_Activity extends AppCompatActivity {

    GridView gv_creation;
    File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only names ending in `.png` are kept; other files in the directory never reach the grid.
        files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".png");
            }
        });
        // `File` sorts by path name, so `suit_1.png` comes before `suit_2.png`, and names built
        // from timestamps of equal length come out oldest first.
        Arrays.sort(files);

        gv_creation = findViewById(R.id.gv_creation);
        // The adapter and the click listener below share the `files` array, so a grid position is
        // an index into it.
        gv_creation.setAdapter(new ArrayAdapter<File>(this, R.layout.grid_image_item, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused as it is; only a new cell inflates the layout, whose
                // root must be an `ImageView` for the cast below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(My_Creation_Activity.this).inflate(R.layout.grid_image_item, parent, false);
                }
                ((ImageView) convertView).setImageURI(Uri.parse(files[position].getAbsolutePath()));
                return convertView;
            }
        });

        gv_creation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice passes through the static field, which `Share_Activity` reads when it
                // starts.
                Static_class.shareuri = files[position].getAbsolutePath();
                startActivity(new Intent(My_Creation_Activity.this, Share_Activity.class));
            }
        });
    }
}
