package panorama.bqala.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import panorama.bqala.delivery.Remote.ApiUtlis;
import stub.server.DeliveryServer;

/**
 * The start (not a test; Surefire's default includes skip this name): mvn -q test -Dtest=StartApp.
 * Starts the server stand-in, points the app at it and opens the manifest's launcher activity as
 * Android would, then prints what the screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; url() then gives the address actually bound.
        DeliveryServer server = DeliveryServer.start(0);
        // BASE_URL is set before any activity is built, so the app's services use this server.
        ApiUtlis.BASE_URL = server.url();
        System.out.println("server stand-in at " + server.url());
        System.out.println("a seeded driver: " + AppTest.EMAIL + " / " + AppTest.PASSWORD);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher's class is loaded by name; asSubclass throws if the manifest names a class
        // that is not an Activity.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // Idling the main looper runs posted work before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        print(decor);
        File shot = new File("target/start.png");
        shot.getParentFile().mkdirs();
        // The bitmap takes the decor's laid-out size, so it must come after setup and idling.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + shot.getAbsolutePath());
        server.stop();
    }

    private static void print(View v) {
        // A view that is not VISIBLE is skipped with all its children. An empty TextView prints
        // its hint in parentheses; with no hint either, the text is (null) and nothing prints.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString() : "(" + t.getHint() + ")";
            if (!"(null)".equals(text)) System.out.println("  " + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
