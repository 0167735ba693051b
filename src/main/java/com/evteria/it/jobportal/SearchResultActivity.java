/*
 * Shows search results for a term in a vertical list, fetched page by page from a JSON endpoint
 * with Volley. onCreate builds the URL for page zero and starts the first request, and a scroll
 * listener asks for the next page once the user has dragged the last row into view.
 * pageChangeHandler must run before each loadRecyclerViewData, because it writes the static URL
 * that the request reads. isLoaded gates paging: it is false while a request is out and after an
 * empty page, and true after a filled page or a failure. Every page is appended to one list that
 * the adapter holds.
 */
package com.evteria.it.jobportal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends AppCompatActivity {

    /**
     * Owned by this screen and handed to the adapter, so appending here and then notifying the
     * adapter is enough to show new rows.
     */
    List<ContentListItems> listItem = new ArrayList<>();
    String text;
    private static String searchApiUrl;
    ContentAdapter adapter;
    RecyclerView rvSearch;
    RequestQueue requestQueue;
    /**
     * True once a page has come and no other is being fetched; an empty page leaves it false, so
     * paging ends there.
     */
    Boolean isLoaded = false;
    /**
     * Static, like the URL field, so the page counter outlives this instance and is shared by any
     * other instance of the screen.
     */
    private static int pageIndex;
    /**
     * Sent with each request; starts at 8, is replaced by the pageSize the server returns with
     * each filled page, and is set back to 8 when the first page arrives.
     */
    private static int pageSize = 8;
    String baseUrl = null;
    LinearLayoutManager manager;
    //Scroll Listener Properties
    Boolean isScrolling =false;
    /**
     * Refreshed on every scroll event from the layout manager: rows attached, rows in the adapter,
     * and the position of the first visible row.
     */
    int currentItems,totalItems,scrollOutItems;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        rvSearch = findViewById(R.id.rvSearch);
        // The term and the server root come from the launching intent; baseUrl is also passed into
        // every list item.
        text = getIntent().getStringExtra("text");
        baseUrl = getIntent().getStringExtra("baseUrl");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        manager = new LinearLayoutManager(this);
        rvSearch.setLayoutManager(manager);
        progressBar = findViewById(R.id.progress_bar);



        //loading first page of api
        pageChangeHandler(0);
        loadRecyclerViewData();
        //Adding Scroll Listener
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a drag by touch sets the flag; it is cleared again when a page request
                // starts from the listener.
                if(newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItems = manager.findFirstVisibleItemPosition();

                // The last row is in view when attached rows plus the first visible position reach
                // the total, e.g. 5 rows shown from position 3 of 8 gives 5 + 3 = 8. isLoaded
                // stops a second request while one is still pending.
                if(isScrolling && isLoaded && (currentItems+scrollOutItems==totalItems)){
                    //Load next
                    isScrolling = false;
                    // The counter is raised before the URL is rebuilt, so the request asks for the
                    // following page.
                    pageIndex += 1;
                    pageChangeHandler(pageIndex);
                    loadRecyclerViewData();

                }
            }
        });
    }

    private void loadRecyclerViewData() {
        Log.d("response", "in loadRecyclerViewData");
        progressBar.setVisibility(View.VISIBLE);
        // Cleared before the request goes out, so scrolling cannot start another one until this
        // one answers.
        isLoaded = false;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, searchApiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray jsonArray = obj.getJSONArray("contents");
                    Log.d("response","json " + jsonArray);
                    // An empty page leaves isLoaded false, so no further page is requested; on the
                    // first page there is nothing to show and the screen closes.
                    if (jsonArray.length() == 0){
                        Toast.makeText(SearchResultActivity.this,"No Result Found", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        //finish activity if no data is load for pageindex 0
                        if(pageIndex == 0){
                            finish();
                        }
                    } else {

                        // Stored for the next URL; any missing key throws JSONException and the
                        // page is reported as failed.
                        pageSize = obj.getInt("pageSize");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject contentObject = jsonArray.getJSONObject(i);

                            ContentListItems contentListItems = new ContentListItems(
                                    contentObject.getString("id"),
                                    contentObject.getString("title"),
                                    contentObject.getString("date"),
                                    baseUrl,
                                    contentObject.getString("imageUrl"),
                                    contentObject.getString("contentUrl")
                            );

                            listItem.add(contentListItems);

                        }





                        // The first filled page creates the adapter over the shared list, and
                        // later pages only notify it. Creating it resets pageIndex to 0 and
                        // pageSize to 8, replacing the size just read from the server.
                        if(adapter == null){
                            //this is when loading first time set adapter and reset the paging values
                            Log.d("response", "pageIndex is zero");
                            pageIndex = 0;
                            pageSize = 8;
                            adapter = new ContentAdapter(SearchResultActivity.this, false, listItem);
                            rvSearch.setAdapter(adapter);
                        }else{
                            //when loading new data give a notify
                            Log.d("response", "pageIndex is "+ pageIndex);
                            adapter.notifyDataSetChanged();
                        }

                        progressBar.setVisibility(View.GONE);
                        isLoaded = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    pageFailed();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                pageFailed();
            }
        });

        // One queue serves every page request of this screen and is stopped with it.
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Tells the user that a page failed and steps the counter back, so the next drag at the bottom
     * asks for the same page again.
     */
    private void pageFailed(){
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Could not load results", Toast.LENGTH_SHORT).show();
        pageIndex -= 1;
        // Set true so the scroll listener can fire again; e.g. a failed page 2 leaves the counter
        // at 1, and the next drag to the bottom raises it back to 2.
        isLoaded = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(requestQueue != null){
            requestQueue.stop();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void pageChangeHandler(int pageIndex){
        // The parameter shadows the static field, so the class name is needed to store the value.
        SearchResultActivity.pageIndex = pageIndex;
        String searchTerm = text;
        try {
            // URLEncoder applies form encoding, e.g. "java dev" becomes "java+dev"; a null term
            // stays null, and if the encoding were refused the raw text is kept.
            searchTerm = text == null ? null : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Built from the current baseUrl, encoded term, page index and page size, and read by the
        // next loadRecyclerViewData.
        searchApiUrl = baseUrl+ "jkchrome_api/searchContents.php?searchTerm=" + searchTerm + "&&pageIndex="+ pageIndex + "&&pageSize=" + pageSize;
        Log.d("response", "searchApiUrl " + searchApiUrl);
    }
}
