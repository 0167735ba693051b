/*
 * Fetches one category's content list from the server and shows it in a RecyclerView, with a
 * progress bar while loading and a no-connection screen on failure. The category id and base URL
 * come from the constructor or newInstance and are kept in the arguments bundle, from which
 * onCreate restores them. showData runs at view creation, on retry and on pull-to-refresh: it
 * sends a Volley GET, parses the JSON into ContentListItems, inserts load-more and native-ad
 * marker rows, and installs a new ContentAdapter. The fragment also acts as a SearchListener that
 * opens SearchResultActivity, and tells the host activity when it becomes visible.
 */
package com.evteria.it.jobportal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evteria.it.jobportal.searching.OnFragmentVisibleListener;
import com.evteria.it.jobportal.searching.SearchListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentsDisplayFragment extends Fragment implements SearchListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page size sent with each request; a full page of this many items also adds the load-more
     * row.
     */
    int totalNumberOfPost=15;
    private String categoryId;
    private String baseUrl;
    RelativeLayout noConnectionLayout;
    ProgressBar progressBar;
    Button retryButton;
    boolean isAttached;
    RequestQueue requestQueue;
    OnFragmentVisibleListener fragmentVisibleListener;
    public ContentsDisplayFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public ContentsDisplayFragment(String categoryId, String baseUrl){
        this.categoryId=categoryId;
        this.baseUrl=baseUrl;
        // Kept as arguments too, which the system hands back when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, categoryId);
        args.putString(ARG_PARAM2, baseUrl);
        setArguments(args);
    }
    public static ContentsDisplayFragment newInstance(String param1, String param2) {
        ContentsDisplayFragment fragment = new ContentsDisplayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores both values from the arguments, so a fragment recreated through the empty
        // constructor still knows its category and base URL.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            categoryId = mParam1;
            baseUrl = mParam2;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_contents_display, container, false);
        recyclerView=view.findViewById(R.id.commonRecyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        noConnectionLayout= view.findViewById(R.id.no_connection_relativelayout);
        retryButton = view.findViewById(R.id.retry_button);
        progressBar = view.findViewById(R.id.progress_bar);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showData();
                // The swipe spinner is stopped at once; the progress bar shown by showData covers
                // the wait instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        showData();
        return view;
    }

    private void showData(){
        // Hides both the list and the error screen so that only the progress bar shows until the
        // response or error arrives.
        progressBar.setVisibility(View.VISIBLE);
        noConnectionLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // The base URL is used as a plain prefix of the API path, so it needs its own trailing
        // slash.
        final String url = baseUrl+"jkchrome_api/getContents.php?categoryId="+categoryId+"&&pageSize="+ totalNumberOfPost;
        // Built fresh on each call, so a refresh replaces the whole list rather than appending to
        // it.
        final List contentsList=new ArrayList<>();
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject contentObject=new JSONObject(response);
                    // The server's pageSize later becomes the index of the load-more row and is
                    // also handed to the adapter.
                    int pageSize=contentObject.getInt("pageSize");
                    JSONArray contentsArray=contentObject.getJSONArray("contents");
                    for(int i=0;i<contentsArray.length();i++){
                        JSONObject singleContentObj=contentsArray.getJSONObject(i);
                        contentsList.add(new ContentListItems(singleContentObj.getString("id"),singleContentObj.getString("title"),singleContentObj.getString("updatedDate"),baseUrl,singleContentObj.getString("imageUrl"),singleContentObj.getString("contentUrl")));
                    }
                    ContentsDisplayFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // When at least 15 items come back, a load-more marker is inserted at index
                    // pageSize; with 15 items and pageSize 15 it lands at the end, after the last
                    // item.
                    if(contentsList.size()>=totalNumberOfPost)
                        contentsList.add(pageSize, new ContentListItems("LOAD_MORE","","",baseUrl,"",""));
                    // Ads are inserted in order and each insert shifts later rows: with items c0,
                    // c1 and onward, the first ad goes to index 1 after c0, then the second to
                    // index 6 of the shifted list, after c4. A list shorter than a position gets
                    // no ad there, and an empty list gets none.
                    int[] adPositions={1,6};
                    for(int adPosition:adPositions){
                        if(contentsList.size()>=adPosition){
                            contentsList.add(adPosition,new ContentListItems("NATIVE_AD","","","","",""));
                        }
                    }
                    ContentAdapter contentAdapter=new ContentAdapter(getActivity(), false,contentsList, pageSize, categoryId);
                    recyclerView.setAdapter(contentAdapter);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    noConnectionLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noConnectionLayout.setVisibility(View.VISIBLE);
            }
        });

        // One queue is created on first use, reused by every refresh, and stopped in onDestroy.
        if(requestQueue==null)
            requestQueue=Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(requestQueue!=null)
            requestQueue.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            isAttached=true;
            // The host activity must implement OnFragmentVisibleListener; otherwise attaching
            // fails with a ClassCastException naming the context.
            fragmentVisibleListener=(OnFragmentVisibleListener)context;
            Log.d("response", "onAttach "+isAttached);
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException(context.toString()+ " must implement interface onAttach");
        }

    }

    @Override
    public SearchListener onClickSearch(String text) {
        Log.d("response", "onClickSearch RecentFrag");
        // No search runs here: the text and this fragment's base URL go to SearchResultActivity,
        // and null is returned.
        Intent intent=new Intent(getActivity(),SearchResultActivity.class);
        intent.putExtra("text",text);
        intent.putExtra("baseUrl",baseUrl);
        getContext().startActivity(intent);
        return null;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("response", "setUserVisibleHint:"+isVisibleToUser);
        Log.d("response", "isVisibleToUser "+isVisibleToUser+"   isAttached "+isAttached);
        // Reports visibility to the host only after onAttach has stored the listener, so a hint
        // that arrives before attachment is ignored.
        if(isVisibleToUser&&isAttached) {
            Log.d("response", "setUserVisibleHint");
            fragmentVisibleListener.fragmentVisible(true,this);
        }
    }

}
