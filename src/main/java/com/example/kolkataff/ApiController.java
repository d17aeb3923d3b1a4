package com.example.kolkataff;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app. The backend's address is the system property
 * kolkataff.baseUrl, by default the backend on this machine.
 */
public class ApiController {
    private static final String BASE_URL = System.getProperty("kolkataff.baseUrl", "http://127.0.0.1:8080/");
    /** Where the backend serves the images whose names it sends. */
    public static final String IMAGE_URL = BASE_URL + "image/";
    private static ApiController clientObject;
    private final ApiSet api;

    private ApiController() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Replies are handed to the screens on the main thread, as they touch views.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
        api = retrofit.create(ApiSet.class);
    }

    public static synchronized ApiController getInstance() {
        if (clientObject == null) {
            clientObject = new ApiController();
        }
        return clientObject;
    }

    public ApiSet getapi() {
        return api;
    }
}
