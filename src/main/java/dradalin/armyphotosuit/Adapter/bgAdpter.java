package dradalin.armyphotosuit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import dradalin.armyphotosuit.Model.bgModel;
import dradalin.armyphotosuit.R;

import java.util.ArrayList;

/**
 * Shows the suits' thumbnails in the order of the list, so a grid position indexes the list.
 */
public class bgAdpter extends BaseAdapter {

    Context context;
    ArrayList<bgModel> bgModels;

    public bgAdpter(Context context, ArrayList<bgModel> bgModels) {
        this.context = context;
        this.bgModels = bgModels;
    }

    @Override
    public int getCount() {
        return bgModels.size();
    }

    @Override
    public Object getItem(int position) {
        return bgModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_image_item, parent, false);
        }
        ((ImageView) convertView).setImageResource(bgModels.get(position).getThumb());
        return convertView;
    }
}
