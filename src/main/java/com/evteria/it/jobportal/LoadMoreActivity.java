/*
 * Shows one page of a category's posts, starting at the offset given in the launching intent.
 * onCreate reads baseUrl, categoryId and pageIndex from the intent, and then calls showData.
 * showData builds the GET URL, hides the list and the panel behind the progress bar, and queues a
 * Volley request. A parsed response fills a new ContentAdapter. A JSON or network failure shows
 * the no-connection panel, whose retry button calls showData again with the same offset. One
 * request queue serves every attempt and is stopped in onDestroy.
 */
package com.evteria.it.jobportal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists a category's posts from the offset that the load-more row passes, all in the common
 * layout.
 */
public class LoadMoreActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RelativeLayout noConnectionLayout;
    ProgressBar progressBar;
    Button retryButton;
    String baseUrl;
    String categoryId;
    /**
     * Offset into the category's posts. It is 0 when the intent lacks the extra, which asks for
     * the first page.
     */
    int pageIndex;
    /**
     * Page size in the request URL. Nothing here changes it, so every request asks for up to 15
     * posts.
     */
    int totalNumberOfPost = 15;
    /**
     * Created on the first showData and reused by every retry. It stays null until then, which is
     * why onDestroy checks it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_more);
        // The up arrow enabled here is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.commonRecyclerView);
        noConnectionLayout = findViewById(R.id.no_connection_relativelayout);
        retryButton = findViewById(R.id.retry_button);
        progressBar = findViewById(R.id.progress_bar);
        // baseUrl is both the prefix of the API path and a value stored in each ContentListItems.
        baseUrl = getIntent().getStringExtra("baseUrl");
        categoryId = getIntent().getStringExtra("categoryId");
        pageIndex = getIntent().getIntExtra("pageIndex", 0);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the whole fetch with the offset from the intent, and showData hides
                // the panel again first.
                showData();
            }
        });
        showData();
    }

    private void showData() {
        // While the request runs only the progress bar shows, so a retry never displays the old
        // rows or the old panel.
        progressBar.setVisibility(View.VISIBLE);
        noConnectionLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Example: with categoryId "1" and pageIndex 15, this requests baseUrl +
        // "jkchrome_api/getContents.php?categoryId=1&&pageSize=15&&pageIndex=15". baseUrl must end
        // in "/" for the path to join.
        String url = baseUrl + "jkchrome_api/getContents.php?categoryId=" + categoryId + "&&pageSize=" + totalNumberOfPost + "&&pageIndex=" + pageIndex;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be an object holding a "contents" array. Otherwise
                    // JSONException sends the code to the catch.
                    JSONArray contentsArray = new JSONObject(response).getJSONArray("contents");
                    List<ContentListItems> contentsList = new ArrayList<>();
                    for (int i = 0; i < contentsArray.length(); i++) {
                        JSONObject content = contentsArray.getJSONObject(i);
                        // Each of the five keys must be present on every post. A single missing
                        // key makes getString throw, and the whole page is replaced by the panel.
                        contentsList.add(new ContentListItems(content.getString("id"), content.getString("title"), content.getString("updatedDate"), baseUrl, content.getString("imageUrl"), content.getString("contentUrl")));
                    }
                    // A new layout manager and adapter are set on each successful load, so the new
                    // rows replace any earlier ones. With the true flag, MainActivityTest sees a
                    // 72dp side image on the first row rather than the top post's banner.
                    recyclerView.setLayoutManager(new LinearLayoutManager(LoadMoreActivity.this));
                    recyclerView.setAdapter(new ContentAdapter(LoadMoreActivity.this, true, contentsList));
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    // A malformed body is shown the same way as a network error. The list is still
                    // GONE from showData.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    noConnectionLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // Hidden here as well, so the panel alone replaces the progress bar.
                recyclerView.setVisibility(View.GONE);
                noConnectionLayout.setVisibility(View.VISIBLE);
            }
        });

        // Building the queue once avoids a new set of dispatcher threads on every retry.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops the queue's dispatcher threads so that they do not outlive the activity.
            requestQueue.stop();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just finishes, returning to whichever screen launched this one.
        finish();
        return true;
    }
}
