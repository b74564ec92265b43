// Stand-in for the BounceView animation helper: a dialog's window grows from 90% to full size
// when it shows; see README.
package hari.bounceview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class BounceView {

    private BounceView() {
    }

    /** Sets the dialog's OnShowListener (callers set none of their own). */
    public static void addAnimTo(final Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                View decor = dialog.getWindow().getDecorView();
                decor.setScaleX(0.9f);
                decor.setScaleY(0.9f);
                decor.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
        });
    }
}
