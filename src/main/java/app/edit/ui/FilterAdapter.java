/*
 * Feeds a list of filter previews. Each row shows its item's drawable as a thumbnail, tints it
 * with a colour matrix chosen by the row's position, and labels it from filterNames at the same
 * index. The row whose position equals selectedIndex gets a border. The caller sets selectedIndex
 * directly and getView reads it on every call, so a change appears only when rows are redrawn.
 * Position 2 uses the static applySepia helper, which builds its matrix by combining two
 * ColorMatrix objects instead of listing 20 floats.
 */
package app.edit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmerex.babypics.R;
import com.selmerex.babypics.SailwinWithoutframeEditImage;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {
    public Context context;
    /**
     * Each IntHolder's value is used as a drawable resource id and decoded as that row's
     * thumbnail.
     */
    public ArrayList<IntHolder> items;
    public LayoutInflater inflater;

    /**
     * Row position that gets the border. The default of 0 outlines the first row until the caller
     * changes it.
     */
    public int selectedIndex;

    /**
     * Index i is the label for the branch in getView that handles position i, so a new filter
     * needs both a name here and a matching branch.
     */
    public String[] filterNames = {"Original", "Greyscale", "Sepia", "Bloom", "Kakao","Old", "Moon", "Night", "Gold", "Blue","Charm", "Happy", "Candy", "Smoky",  "Green",  "Toon", "Moonrise", "Midnight", "Punch"};

    public FilterAdapter(Context context, ArrayList<IntHolder> items){
    }

    @SuppressLint("WrongConstant")
    public FilterAdapter(SailwinWithoutframeEditImage context, ArrayList<IntHolder> items) {
        this.context = context;
        this.items = items;
        // Keeps the system inflater so getView can inflate new rows without looking it up again.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from the item list, not from filterNames, so only positions 0 to 18
        // get a filter and a label.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row keeps its last filter, label and background, so every branch below
        // overwrites them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_theme);
        TextView imageName = (TextView) convertView.findViewById(R.id.txt_name);
        FrameLayout lay = (FrameLayout)convertView.findViewById(R.id.layLinear);

        // The resource is decoded again on every getView call; nothing is cached between calls.
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), items.get(position).value));


        // An identity matrix is set instead of leaving the view alone, which replaces any filter
        // left by a recycled row.
        if (position == 0){
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 1, 0
            });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[0]);
        }

        // Each output channel is the same weighted sum, with weights adding up to 1. Pure red
        // (255, 0, 0) becomes about 54 in all three channels.
        if (position == 1) {
        // Greyscale
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { .213f, .715f, .072f, 0, 0,
                    .213f, .715f, .072f, 0, 0,
                    .213f, .715f, .072f, 0, 0,
                    0, 0, 0, 1, 0
            });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[1]);

        }

        if (position == 2) {
        // Sepia
            applySepia(imageView);
            imageName.setText(filterNames[2]);
        }

        // Each channel becomes 3.2x minus 280.5. The fixed point is 127.5; input below about 87.7
        // clamps to 0 and input above about 167.4 clamps to 255, giving a strong contrast boost.
        if (position == 3) {
        // Bloom
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 3.2f, 0, 0, 0, -280.5f,
                    0, 3.2f, 0, 0, -280.5f,
                    0, 0, 3.2f, 0, -280.5f,
                    0, 0, 0, 1, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[3]);

        }

        // Each channel becomes 1.5x minus 63.75, again fixed at 127.5. For example, 200 maps to
        // 236.25 and 50 maps to 11.25.
        if (position == 4) {
        // Kakao
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.5f, 0, 0, 0, -63.75f,
                    0, 1.5f, 0, 0, -63.75f,
                    0, 0, 1.5f, 0, -63.75f,
                    0, 0, 0, 1, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[4]);

        }

        // Colour channels double and alpha halves. A pixel of 100 becomes 200, and an opaque pixel
        // drops to alpha 127.5.
        if (position == 5) {
            // Old
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 2.0f, 0, 0, 0, 0,
                    0, 2.0f, 0, 0, 0,
                    0, 0, 2.0f, 0, 0,
                    0, 0, 0, 0.5f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[5]);

        }

        if (position == 6) {
        // Moon

            // only the first 20 values are used by the filter
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 2.0f, 0, 0, 0, 0,
                    0, 2.0f, 0, 0, 0,
                    0, 0, 2.0f, 0, 0,
                    0, 0, 0, 1.0f, 0, -0.1f, -0.1f, -0.1f, 0, 1.0f });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[6]);

        }

        // Brightness offsets only: red and green lose 60 and blue loses 90, with results below 0
        // clamped.
        if (position == 7) {
            // Night

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.0f, 0, 0, 0, -60,
                    0, 1.0f, 0, 0, -60,
                    0, 0, 1.0f, 0, -90,
                    0, 0, 0, 1, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[7]);

        }

        // Uses the same offsets as Night, but alpha becomes 255 minus the weighted sum of the
        // colour channels and ignores the input alpha. White ends fully transparent and black
        // fully opaque.
        if (position == 8) {
            // Gold

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1, 0, 0, 0, -60,
                    0, 1, 0, 0, -60,
                    0, 0, 1, 0, -90,
                    -.213f, -.715f, -.072f, 0, 255 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[8]);

        }

        // Blue gains 90. Alpha is 255 plus a non-negative weighted sum, so it always clamps to 255
        // and the thumbnail is fully opaque.
        if (position == 9) {
        // Blue

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 90,
                    .213f, .715f, .072f, 0, 255 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[9]);

        }

        // From here to the last branch, each matrix only scales channels, with no offsets. Scales
        // above 1 clamp bright values; for example, red 200 times 1.375 gives 275, which becomes
        // 255.
        if (position == 10) {
        // Charm

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.375f, 0, 0, 0, 0,
                    0, 1.390625f, 0, 0, 0,
                    0, 0, 1.1640625f, 0, 0,
                    0, 0, 0, 1.6796875f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[10]);

        }

        if (position == 11) {
        // Happy

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.5234375f, 0, 0, 0, 0,
                    0, 1.203125f, 0, 0, 0,
                    0, 0, 1.015625f, 0, 0,
                    0, 0, 0, 1.28125f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[11]);

        }

        if (position == 12) {
        // Candy

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.0390625f, 0, 0, 0, 0,
                    0, 1.3671875f, 0, 0, 0,
                    0, 0, 1.5f, 0, 0,
                    0, 0, 0, 1.4921875f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[12]);

        }

        if (position == 13) {
             // Smoky

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.5625f, 0, 0, 0, 0,
                    0, 1.565625f, 0, 0, 0,
                    0, 0, 1f, 0, 0,
                    0, 0, 0, 1.5234375f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[13]);

        }

        if (position == 14) {
        // Green

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 0.9609375f, 0, 0, 0, 0,
                    0, 1.6171875f, 0, 0, 0,
                    0, 0, 1.40625f, 0, 0,
                    0, 0, 0, 0.8046875f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[14]);

        }

        if (position == 15) {
             // Toon

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 0.7109375f, 0, 0, 0, 0,
                    0, 1.34375f, 0, 0, 0,
                    0, 0, 1.35625f, 0, 0,
                    0, 0, 0, 1.9921875f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[15]);

        }

        if (position == 16) {
        // Moonrise

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.0703125f, 0, 0, 0, 0,
                    0, 1.25f, 0, 0, 0,
                    0, 0, 1.140625f, 0, 0,
                    0, 0, 0, 1.4140625f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[16]);

        }

        if (position == 17) {
        // Midnight

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.1953125f, 0, 0, 0, 0,
                    0, .671875f, 0, 0, 0,
                    0, 0, .3984375f, 0, 0,
                    0, 0, 0, .7265625f, 0 });
            imageView.setColorFilter(filter);
            imageName.setText(filterNames[17]);

        }

        // Punch
        if (position == 18) {

            // Uses the same colour scales as Midnight; only the alpha scale differs. An alpha
            // scale above 1 leaves opaque pixels unchanged because alpha clamps at 255.
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[] { 1.1953125f, 0, 0, 0, 0,
                    0, .671875f, 0, 0, 0,
                    0, 0, .3984375f, 0, 0,
                    0, 0, 0, 1.8671875f, 0 });
            imageView.setColorFilter(filter);

            imageName.setText(filterNames[18]);

        }

        if (position == this.selectedIndex) {
            lay.setBackgroundResource(R.drawable.rectangle_border);
        } else {
            // Resource id 0 removes the background, clearing a border left on a recycled row.
            lay.setBackgroundResource(0);

        }

        return convertView;
    }

    /**
     * Applies the sepia tint to the given view and returns that same view, so the call can be
     * chained.
     */
    public static ImageView applySepia(ImageView source) {

        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the image grey first, so all three channels carry the same value.
        matrix.setSaturation(0);
        ColorMatrix matrixB = new ColorMatrix();
        float rgb = 1;

        // Keeps red and green and scales blue by 0.8. A grey of 200 becomes (200, 200, 160).
        matrixB.setScale(rgb, rgb, 0.8f, 1);

        // postConcat runs matrixB after the greyscale step. The order matters, because
        // desaturating after the scale would remove the tint.
        matrix.postConcat(matrixB);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        source.setColorFilter(filter);

        return source;
    }

}
