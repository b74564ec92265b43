/*
 * Test screen for picking an image with ParentActivity's photo helpers and showing it. Tapping the
 * bound ImageView calls onViewClicked, which opens SelectPhotoDialog with the GALLERY request
 * code. When the gallery returns, onActivityResult turns the chosen URI into a file path and
 * passes it to setImage for the same view. The remaining overrides only delegate to the
 * superclass.
 */
package panorama.bqala.delivery.Test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import panorama.bqala.delivery.Classes.ParentActivity;
import panorama.bqala.delivery.R;

public class TestActivity extends ParentActivity {
    private String mCurrentPath;
    /**
     * Request codes shared by SelectPhotoDialog and onActivityResult. A result is routed to a
     * branch only when its code equals 3 for gallery or 2 for camera.
     */
    private int GALLERY = 3, CAMERA = 2;
    private BroadcastReceiver networkStateReceiver;
    @BindView(R.id.imageee)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Must run after setContentView: binding looks up R.id.imageee in the inflated layout and
        // fails if the view is missing.
        ButterKnife.bind(this);
        networkStateReceiver = netWorkBroadcast();
    }

    private void onClick() {
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasConnection(TestActivity.this);
            }
        });
    }

    @Override
    public void SelectPhotoDialog(String authorities, int REQUEST) {
        super.SelectPhotoDialog(authorities, REQUEST);
    }

    /**
     * The authority string is passed unchanged to ParentActivity's dialog.
     */
    @OnClick(R.id.imageee)
    public void onViewClicked() {
        SelectPhotoDialog("panorama.bqala.delivery.fileprovider", GALLERY);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early, so mCurrentPath and the image keep their previous
        // values.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                // Resolves the content URI that the picker returned into a path string, which is
                // then logged and shown.
                mCurrentPath = TestActivity.this.getImagePathFromInputStreamUri(data.getData());
                Log.d("PO", mCurrentPath);
                setImage(image, mCurrentPath);
            } else {
                // A result without an Intent shows a short toast and leaves the image unchanged.
                Toast.makeText(TestActivity.this, "out", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CAMERA) {
            setImage(image, mCurrentPath);
        }

    }

    @Override
    public void setImage(ImageView img, String mCurrentPhotoPath) {
        super.setImage(img, mCurrentPhotoPath);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BroadcastReceiver netWorkBroadcast() {
        return super.netWorkBroadcast();
    }

    @Override
    public boolean hasConnection(Context context) {
        return super.hasConnection(context);
    }
}
