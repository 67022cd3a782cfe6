/*
 * Shows the videos of one playlist. The playlist id and display name arrive as intent extras,
 * which CategoryAdapter fills from the tapped category. The name becomes the action bar title, and
 * the id goes into a YouTube Data API playlistItems request. When a network is available,
 * getVideoData issues a GET, maps each returned item to a VideoItem and binds the list to
 * VideoListAdapter. An interstitial ad starts loading during view lookup and is shown as soon as
 * it loads.
 */
package com.bravorix.oldhits.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bravorix.oldhits.Adapter.VideoListAdapter;
import com.bravorix.oldhits.AppController;
import com.bravorix.oldhits.Constants;
import com.bravorix.oldhits.Internet.InternetConnection;
import com.bravorix.oldhits.Model.VideoItem;
import com.bravorix.oldhits.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    /**
     * The empty defaults survive only when there is no intent. A missing extra makes
     * getStringExtra return null, and that null then flows into the title and the request URL.
     */
    private String id = "", name="";
    private RecyclerView activity_video_recycler_view;
    private VideoListAdapter videoListAdapter;
    private ArrayList<VideoItem> videoItems;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra(Constants.video_id);
            name = intent.getStringExtra(Constants.video_name);
        }

        setActionBar(name);
        findViewByIds();

        InternetConnection internetConnection = new InternetConnection();
        // When offline, only a toast appears and no request is made, so the list stays empty.
        if(internetConnection.isNetworkAvailable(getApplicationContext())) {
            getVideoData();
        } else {
            Toast.makeText(getApplicationContext(),R.string.no_internet_connection,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Besides finding the list view, this starts the ad load. It runs before getVideoData, so the
     * recycler view field is set before any response can use it.
     */
    public void findViewByIds () {
        showAd();
        activity_video_recycler_view = findViewById(R.id.activity_video_recycler_view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The up arrow enabled in setActionBar ends this screen and returns to the category list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else
            ret = super.onOptionsItemSelected(item);

        return ret;
    }

    /**
     * Always returns false. The list is filled asynchronously in the response listener.
     */
    public Boolean getVideoData () {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // maxResults=50 caps one reply at 50 entries. No page token is requested, so a longer
        // playlist shows only its first 50 videos.
        String URL = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId="+id+"&key="+"YOUR_YOUTUBE_API_KEY&order=date";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A fresh list is built for each response, so a repeated call replaces the
                    // items rather than appending to them.
                    videoItems = new ArrayList<VideoItem>();
                    JSONArray items = response.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        JSONObject snippet = item.getJSONObject("snippet");
                        // Each entry needs snippet.resourceId.videoId, snippet.title and
                        // snippet.thumbnails.medium.url. The item id is the loop index as text, so
                        // the third entry gets "2". One missing field throws and aborts the whole
                        // list.
                        String videoId = snippet.getJSONObject("resourceId").getString("videoId");
                        String title = snippet.getString("title");
                        videoItems.add(new VideoItem(""+i, title, videoId, snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url")));
                    }
                    activity_video_recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
                    // The adapter receives the application context, which is why it adds
                    // FLAG_ACTIVITY_NEW_TASK when it starts the player.
                    videoListAdapter = new VideoListAdapter(getApplicationContext(),videoItems);
                    activity_video_recycler_view.setAdapter(videoListAdapter);
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On any network error, only the dialog is removed.
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        return false;
    }

    public void setActionBar (String title) {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // Both branches load the same color resource. ContextCompat is used on Lollipop and above,
        // and Resources.getDrawable on older releases.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            supportActionBar.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.color.colorPrimary));
        } else {
            supportActionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
        supportActionBar.setTitle(title);
    }

    public void showAd(){

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener shows the ad from onAdLoaded, so it appears over the screen whenever
        // loading finishes, possibly while the list is still loading.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // The isLoaded check means show is called only once an ad is ready.
        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
    }
}
