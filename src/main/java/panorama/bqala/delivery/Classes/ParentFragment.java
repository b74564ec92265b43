package panorama.bqala.delivery.Classes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * ParentActivity's photo picking for fragments; results come back to the fragment.
 */
public class ParentFragment extends Fragment {
    /**
     * The file the camera writes into.
     */
    public String mCurrentPhotoPath;

    public void SelectCameraDialog(String authorities, int REQUEST) {
        ParentActivity.showPhotoDialog(getActivity(), authorities, REQUEST, new ParentActivity.PhotoStarter() {
            @Override
            public void start(Intent intent, int requestCode) {
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void setPhotoPath(String path) {
                mCurrentPhotoPath = path;
            }
        });
    }

    public String getImagePathFromInputStreamUri(Uri uri) {
        return ParentActivity.copyToCache(getActivity(), uri);
    }

    public void setImage(ImageView img, String path) {
        img.setImageBitmap(getBitmap(path));
    }

    public Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
