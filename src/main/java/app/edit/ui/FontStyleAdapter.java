/*
 * Lists font files from the app's assets and renders each row's label in its own typeface. Rows
 * are inflated through the context cast to Activity, and a view holder keeps the label between
 * recycles.
 */
package app.edit.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmerex.babypics.R;

public class FontStyleAdapter extends BaseAdapter {
    public Context context;

    public final String[] fontPaths;

    public FontStyleAdapter(Context c, String[] paths) {
        context = c;
        fontPaths = paths;
    }

    @Override
    public int getCount() {
        return this.fontPaths.length;
    }

    /**
     * getItem and getItemId return fixed values, so callers must look up the path in fontPaths by
     * position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        FontViewHolder holder;

        if (view == null) {

            // The context must be an Activity, or this cast throws.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.listitem_fontstyle, parent, false);

            holder = new FontViewHolder();
            holder.label = (TextView) view.findViewById(R.id.img_grid_item);
            view.setTag(holder);
        } else {
            holder = (FontViewHolder) view.getTag();
        }

        // A new Typeface is loaded from the asset path on every call, including for recycled rows.
        holder.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontPaths[position]);

        holder.label.setTypeface(holder.typeface);

        return view;
    }

    public static class FontViewHolder {
        public TextView label;
        public Typeface typeface;
    }
}
