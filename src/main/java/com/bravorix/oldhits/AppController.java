/*
 * Creates one Volley RequestQueue when the process starts and exposes it through a static
 * instance, so code can queue requests with only the class at hand.
 */
package com.bravorix.oldhits;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the one Volley request queue that the activities add to.
 */
public class AppController extends Application {

    /**
     * Set in onCreate; getInstance() returns null if it is called before the platform has created
     * the Application.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mRequestQueue = Volley.newRequestQueue(this);
    }

    public static AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        addToRequestQueue(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
