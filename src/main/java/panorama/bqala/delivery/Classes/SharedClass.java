package panorama.bqala.delivery.Classes;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class SharedClass {

    /**
     * True while the home screen is shown.
     */
    public static boolean isHome;
    /**
     * The cart whose chat is open, -1 when none is.
     */
    public static int inChat = -1;

    private static Dialog waitingDialog;

    /**
     * Shows the waiting dialog; one shown earlier is dismissed first.
     */
    public static void ShowWaiting(Context context) {
        hideWaiting();
        waitingDialog = new Dialog(context);
        waitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitingDialog.setContentView(new ProgressBar(context));
        waitingDialog.setCancelable(false);
        waitingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        waitingDialog.show();
    }

    public static void hideWaiting() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }

    /**
     * The device language code, e.g. "en" or "ar", sent as X-localization.
     */
    @SuppressWarnings("deprecation")
    public static String getLocalization(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
