/*
 * Backs the more-apps grid. The adapter's items are the app links, and `icon` and `name` are
 * parallel lists read at the same position. Each `getView` sets the name, clears the icon and tags
 * the `ImageView` with the icon URL it expects. It then starts a thread that downloads and decodes
 * that icon. The result is posted back to the view and shown only if the tag still matches.
 */
package dradalin.armyphotosuit.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dradalin.armyphotosuit.Otherfile.Static_class;
import dradalin.armyphotosuit.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The more-apps grid: each app's icon over its name. Icons are fetched off the main thread; an
 * icon URL may be relative to the more-apps base URL.
 */
public class AppListAdapter extends ArrayAdapter<String> {

    /**
     * Parallel to the link list passed to the constructor; each must have an entry for every
     * position the grid shows.
     */
    ArrayList<String> icon, name;

    public AppListAdapter(Context context, ArrayList<String> url, ArrayList<String> icon, ArrayList<String> name) {
        super(context, R.layout.app_list_item, url);
        this.icon = icon;
        this.name = name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.app_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name.get(position));
        final ImageView iv_icon = convertView.findViewById(R.id.iv_icon);
        final String iconUrl = icon.get(position);
        // The tag records which icon this view is waiting for; the posted runnable compares
        // against it.
        iv_icon.setTag(iconUrl);
        // Clearing first stops a recycled view from showing the previous app's icon while the new
        // one downloads.
        iv_icon.setImageDrawable(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Resolving against `base_url` turns a relative name like `a.png` into a URL on
                // the more-apps server, while an absolute icon URL is used unchanged.
                try (InputStream in = new URL(new URL(Static_class.base_url), iconUrl).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // `post` hands the bitmap to the view's UI thread, since the view must not be
                    // touched from this worker thread.
                    iv_icon.post(new Runnable() {
                        @Override
                        public void run() {
                            // A recycled view may show another app by now.
                            if (iconUrl.equals(iv_icon.getTag())) {
                                iv_icon.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed download or decode only logs; the icon stays empty.
                    e.printStackTrace();
                }
            }
        }).start();
        return convertView;
    }
}
