/*
 * Fetches the category list from the server with a Volley POST, parses the JSON array reply into
 * Category objects and shows them through CategoryAdapter in a vertical RecyclerView. onCreate
 * must look up the recycler view before displayCategories runs, because the response listener
 * later sets the layout manager and adapter on that field. A non-cancellable progress dialog
 * covers the request, and whichever listener fires dismisses it.
 */
package com.bravorix.oldhits.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bravorix.oldhits.Adapter.CategoryAdapter;
import com.bravorix.oldhits.AppController;
import com.bravorix.oldhits.Constants;
import com.bravorix.oldhits.Model.Category;
import com.bravorix.oldhits.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    ArrayList<Category> categories;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        categories = new ArrayList<>();
        recyclerView=findViewById(R.id.activity_main_recycler_view);
        displayCategories();
    }

    /**
     * Always returns false. The real result arrives later in the listeners, after the request has
     * been queued.
     */
    private boolean displayCategories() {
        String login_tag_string_req = "loginUser";

        String endpoint = Constants.SERVER_URL;

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by the user. It is dismissed on success and on error.
        progressDialog.show();

        // Volley delivers both listeners on the main thread, so they can touch the dialog and the
        // RecyclerView directly.
        StringRequest strReq = new StringRequest(Request.Method.POST, endpoint, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("loginUser: " + response);
                progressDialog.dismiss();
                // A new list is built for each response. The categories field stays empty.
                ArrayList<Category> parsedCategories = new ArrayList<>();
                try {

                    // The body must be a top-level JSON array whose elements each carry string
                    // fields under the code, name and imageUrl keys. These are passed to Category
                    // in that order. One missing key throws JSONException, which ends the whole
                    // loop, so no adapter is set and the screen stays blank.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);
                        parsedCategories.add(new Category(object.getString(Constants.code), object.getString(Constants.name),object.getString(Constants.imageUrl)));
                    }
                    adapter = new CategoryAdapter(MainActivity.this, parsedCategories);
                    layoutManager = new LinearLayoutManager(MainActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adapter);
                    // Sets the view cache to the item count, so with 12 categories all 12 bound
                    // rows are kept off-screen instead of being rebound while scrolling.
                    recyclerView.setItemViewCacheSize(parsedCategories.size());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("loginUser: " + error);
                // After the dialog closes, no message is shown and the list stays empty.
                progressDialog.dismiss();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No form fields are added, so the POST carries an empty parameter map.
                Map<String, String> params = new HashMap<>();

                System.out.println("loginUser: " + params);
                return params;
            }
        };

        // DefaultRetryPolicy grows the timeout on each retry by timeout times the multiplier. With
        // Volley's defaults of one retry and a multiplier of 1, the first try waits 60000 ms and
        // the retry waits 120000 ms.
        int socketTimeout = 60000; // 60 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        strReq.setRetryPolicy(policy);

        // The tag string is the same text that prefixes this method's console output.
        AppController.getInstance().addToRequestQueue(strReq, login_tag_string_req);

        return false;
    }
}
