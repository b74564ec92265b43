/*
 * Declares three makePresenter overloads taking nothing, a Context, or a Context and user id.
 */
package panorama.bqala.delivery.Test;

import android.content.Context;

public interface TestViewPresenter {

    void makePresenter();

    void makePresenter(Context context);

    void makePresenter(Context context, int userId);

}
