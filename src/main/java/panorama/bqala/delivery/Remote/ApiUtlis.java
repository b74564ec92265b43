package panorama.bqala.delivery.Remote;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtlis {

    /**
     * The server's API root, ending in "/". A setting: tests and the start point it elsewhere.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/api/";

    private static Retrofit retrofit;

    public static UserService getUserService() {
        return getClient(BASE_URL).create(UserService.class);
    }

    /**
     * Rebuilt when BASE_URL has changed. Callbacks are posted to the main looper.
     */
    private static Retrofit getClient(String baseUrl) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
