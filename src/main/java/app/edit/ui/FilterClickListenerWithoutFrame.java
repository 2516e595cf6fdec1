/*
 * Applies the tapped thumbnail's colour filter to the activity's gallery image, records the tapped
 * position as the adapter's selection, then asks the adapter to refresh.
 */
package app.edit.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selmerex.babypics.R;
import com.selmerex.babypics.SailwinWithoutframeEditImage;

public class FilterClickListenerWithoutFrame implements AdapterView.OnItemClickListener {
    public final SailwinWithoutframeEditImage activity;

    public FilterClickListenerWithoutFrame(SailwinWithoutframeEditImage activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each item view needs an R.id.img_theme ImageView; a null filter there clears the gallery
        // image's filter.
        ImageView theme = (ImageView) view.findViewById(R.id.img_theme);
        activity.galleryImage.setColorFilter(theme.getColorFilter());
        activity.effectAdapter.selectedIndex = position;
        activity.effectAdapter.notifyDataSetChanged();
    }
}
