/*
 * Implements each TestViewPresenter overload with an empty body, so every call returns doing
 * nothing.
 */
package panorama.bqala.delivery.Test;

import android.content.Context;

public class TestPresenter implements TestViewPresenter{

    @Override
    public void makePresenter() {

    }

    @Override
    public void makePresenter(Context context) {

    }

    @Override
    public void makePresenter(Context context, int userId) {

    }

}
