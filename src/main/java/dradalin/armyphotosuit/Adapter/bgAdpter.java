/*
 * Shows each suit's thumbnail in list order, so a grid position is also an index into the model
 * list.
 */
package dradalin.armyphotosuit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import dradalin.armyphotosuit.Model.bgModel;
import dradalin.armyphotosuit.R;

import java.util.ArrayList;

/**
 * Shows the suits' thumbnails in the order of the list, so a grid position indexes the list.
 */
public class bgAdpter extends ArrayAdapter<bgModel> {

    public bgAdpter(Context context, ArrayList<bgModel> bgModels) {
        // The layout's root must be an `ImageView`, as the cast in `getView` relies on.
        super(context, R.layout.grid_image_item, bgModels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_image_item, parent, false);
        }
        ((ImageView) convertView).setImageResource(getItem(position).getThumb());
        return convertView;
    }
}
