/*
 * Start screen of the jobs. It lists the files in the app's folder under the public DCIM directory
 * in a grid, in descending name order. It has two buttons, and each one records a frame set in the
 * static EditorState.frameType and opens the system photo picker. When the picker answers with
 * request code 101, the chosen image's URI goes as a string extra to SailwinWithoutframeEditImage,
 * which reads the frame set later.
 */
package com.selmerex.babypics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.edit.util.EditorState;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class SailwinMyCreation extends AppCompatActivity {

    public GridView creationGrid;
    public File[] creations;
    public Button diwaliButton, newYearButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // The folder is named from R.string.app_name, and the job tests expect saved pictures to
        // land in this same folder.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                getString(R.string.app_name));
        // listFiles gives null when the folder is missing or cannot be read. The empty array makes
        // the grid show nothing instead of failing in getCount.
        creations = folder.listFiles();
        if (creations == null)
            creations = new File[0];
        // Files compare by path name, so the reverse order lists names descending:
        // Photo_x_120001.jpeg comes before Photo_x_120000.jpeg.
        Arrays.sort(creations, Collections.reverseOrder());

        creationGrid = (GridView) findViewById(R.id.gv_creation);
        creationGrid.setAdapter(new CreationAdapter());

        diwaliButton = (Button) findViewById(R.id.btn_diwali);
        // The string is stored verbatim. The job tests expect Diwaliframe to make the editor's
        // frame grid list frame/ assets and NewYearframe to list newyear/ assets.
        diwaliButton.setOnClickListener(new FrameTypeClickListener("Diwaliframe"));
        newYearButton = (Button) findViewById(R.id.btn_newyear);
        newYearButton.setOnClickListener(new FrameTypeClickListener("NewYearframe"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code the buttons use. Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Intent in = new Intent(SailwinMyCreation.this, SailwinWithoutframeEditImage.class);
            // The URI travels as a string under the key data, so the editor must parse it back.
            in.putExtra("data", data.getData().toString());
            startActivity(in);
        }
    }

    public class FrameTypeClickListener implements View.OnClickListener {
        public final String frameType;

        public FrameTypeClickListener(String frameType) {
            this.frameType = frameType;
        }

        @Override
        public void onClick(View view) {
            // The frame set is stored before the picker opens, so it is already in place when the
            // result starts the editor.
            EditorState.frameType = frameType;
            Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The result arrives in this activity's onActivityResult, because the inner listener
            // calls the activity's method.
            startActivityForResult(in, 101);
        }
    }

    /**
     * The adapter reads the creations array, which is filled once in onCreate. A picture saved
     * later only appears when the activity is created again.
     */
    public class CreationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return creations.length;
        }

        @Override
        public Object getItem(int position) {
            return creations[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Android may pass back a view this grid made earlier. A new ImageView is built only
            // when none is given.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(SailwinMyCreation.this);
                // Cells fill the column width and are a fixed 300 pixels high, cropped to fill.
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The image is set on every call, because a recycled view still shows the file of its
            // previous position.
            imageView.setImageURI(Uri.fromFile(creations[position]));
            return imageView;
        }
    }
}
