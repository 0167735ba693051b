/*
 * Fetches the category list at start-up and hands the raw response body to the main screen, or
 * shows a no-connection view with a retry button when the request fails. prepareData is the single
 * entry point for the first attempt and for each retry, and it resets the views to the loading
 * state before sending. One Volley queue kept in a field is reused across attempts and stopped in
 * onDestroy.
 */
package com.evteria.it.jobportal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class SplashActivity extends AppCompatActivity {
    ProgressBar progressBar;
    ImageView logo;

    RelativeLayout noConnectionLayout;
    Button retryButton;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progress_bar);
        noConnectionLayout = findViewById(R.id.no_connection_relativelayout);

        retryButton = findViewById(R.id.retry_button);
        logo = findViewById(R.id.image_view);

        // The splash is shown without the action bar.
        getSupportActionBar().hide();



        prepareData();
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prepareData();
            }
        });


    }

    private void prepareData() {
        // Each attempt first restores the loading look, undoing what the error listener set after
        // an earlier failure.
        progressBar.setVisibility(View.VISIBLE);
        noConnectionLayout.setVisibility(View.GONE);
        logo.setVisibility(View.VISIBLE);
        // The endpoint is read from a string resource rather than built at run time.
        String getParentCategoriesUrl = getString(R.string.getCategories);

        StringRequest categoryRequest = new StringRequest(Request.Method.GET, getParentCategoriesUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                // The body is passed unparsed as the "response" extra; reading it is left to the
                // main screen.
                i.putExtra("response", response);
                startActivity(i);
                //make sure to remove this activity from backstack
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any Volley error the progress bar and logo are hidden and the retry layout is
                // shown; the screen stays open.
                progressBar.setVisibility(View.GONE);
                noConnectionLayout.setVisibility(View.VISIBLE);
                logo.setVisibility(View.GONE);
            }
        });

        // One queue serves the first request and every retry, and is stopped with the screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        requestQueue.add(categoryRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
