/*
 * Shows sticker images read from asset paths and outlines the row at selectedPosition. Rows are
 * recycled through a view holder that keeps the image and container views, so each call only
 * decodes the image and sets the background.
 */
package app.edit.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selmerex.babypics.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    /**
     * Row that gets the border. The caller sets it and it is read on each getView call; the
     * default of 0 outlines the first row.
     */
    public int selectedPosition;
    public Context context;
    public ArrayList<String> stickerPaths;

    public StickerAdapter(ArrayList<String> stickerPaths, Context c) {
        this.context = c;
        this.stickerPaths = stickerPaths;
    }

    @Override
    public int getCount() {
        return this.stickerPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.stickerPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        StickerViewHolder holder;

        if (view == null) {

            view = LayoutInflater.from(this.context).inflate(R.layout.item_sticker, parent, false);

            holder = new StickerViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.img);
            holder.container = (LinearLayout) view.findViewById(R.id.ll_main);

            view.setTag(holder);
        } else {
            holder = (StickerViewHolder) view.getTag();
        }
        try {
            // The path is relative to the assets folder, and the image is decoded again on every
            // call.
            InputStream stickerStream = this.context.getAssets().open(this.stickerPaths.get(position));
            holder.image.setImageBitmap(BitmapFactory.decodeStream(stickerStream));
            stickerStream.close();
        } catch (IOException e) {
            // On a read failure the row keeps whatever bitmap the recycled view already held.
            e.printStackTrace();
        }

        if (this.selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.rectangle_border);
        } else {
            // Resource id 0 clears a border left from an earlier use of this view.
            holder.container.setBackgroundResource(0);
        }

        return view;
    }

    public static class StickerViewHolder {

        public ImageView image;
        public LinearLayout container;
    }
}
