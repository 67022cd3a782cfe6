package com.bravorix.oldhits.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.bravorix.oldhits.Constants;

/**
 * Plays the video whose id comes in the intent, from YouTube's embed page, titled with its name.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        setTitle(getIntent().getStringExtra(Constants.video_name));
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra(Constants.video_id));
    }
}
