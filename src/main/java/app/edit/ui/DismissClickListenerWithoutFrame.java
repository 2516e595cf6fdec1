/*
 * Click handler that only dismisses the dialog it was built with; the activity is left running.
 */
package app.edit.ui;

import android.app.Dialog;
import android.view.View;

import com.selmerex.babypics.SailwinWithoutframeEditImage;

public class DismissClickListenerWithoutFrame implements View.OnClickListener {
    public final SailwinWithoutframeEditImage activity;
    public final Dialog dialog;

    public DismissClickListenerWithoutFrame(SailwinWithoutframeEditImage activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null dialog would throw here, since the constructor stores it unchecked.
        dialog.dismiss();
    }
}
