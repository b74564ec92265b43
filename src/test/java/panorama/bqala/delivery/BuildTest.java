/*
 * Smoke tests for single screens. The first launches whatever activity the manifest names as the
 * launcher and checks that it shows the login button. The second checks that a blank phone on the
 * change-password screen is rejected before anything is sent. The third writes a small PNG to the
 * cache directory and feeds it to TestActivity's result handler to check that the picture is
 * displayed.
 */
package panorama.bqala.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import panorama.bqala.delivery.Activity.ChangePasswordActivity;
import panorama.bqala.delivery.Test.TestActivity;

public class BuildTest extends AppTest {

    @Test
    public void launcherOpensWithItsLayout() throws Exception {
        // Resolving the launcher from the package manager, then its class by reflection, means the
        // test follows whatever the manifest declares instead of a hard-coded activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("panorama.bqala.delivery");
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        assertNotNull(activity.findViewById(R.id.btnLogin));
    }

    @Test
    public void emptyPhoneIsRequiredAndNothingIsSent() {
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        EditText phone = activity.findViewById(R.id.edtPhoneNumber);
        // Whitespace alone counts as empty for the required-field check.
        phone.setText("   ");
        activity.findViewById(R.id.Next).performClick();
        assertEquals(activity.getString(R.string.required_field), phone.getError().toString());
        // No dialog was shown, which means no request was started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void galleryPictureIsShown() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4×3 bitmap saved as PNG gives a width that can be recognised after decoding.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // Calls onActivityResult directly with request code 3 and a file Uri, as a picker's result
        // would arrive.
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView image = activity.findViewById(R.id.imageee);
        // A width of 4 shows that the image view holds a bitmap decoded from that exact file at
        // its own size.
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
