/*
 * Click handler that dismisses the dialog and then finishes the stored activity.
 */
package app.edit.ui;

import android.app.Dialog;
import android.view.View;

import com.selmerex.babypics.SailwinWithoutframeEditImage;

public class GoBackClickListenerWithoutFrame implements View.OnClickListener {
    public final SailwinWithoutframeEditImage activity;
    public final Dialog dialog;

    public GoBackClickListenerWithoutFrame(SailwinWithoutframeEditImage activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before finish keeps the dialog from outliving its activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
