/*
 * Builds a tab pager from the categories JSON passed in the "response" extra, and routes submitted
 * searches to the tab being shown. onCreate parses the categories into index-aligned fragment and
 * title lists and makes the first fragment the search target. It then gives the pager an adapter
 * that reads both lists by position. When a fragment reports becoming visible through
 * fragmentVisible, the target changes to that fragment. The search view in the options menu
 * forwards each submitted query to the current target.
 */
package com.evteria.it.jobportal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evteria.it.jobportal.searching.OnFragmentVisibleListener;
import com.evteria.it.jobportal.searching.SearchListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one tab per category of the "response" extra that SplashActivity fetched, and hands the
 * search text to the shown tab.
 */
public class MainActivity extends AppCompatActivity implements OnFragmentVisibleListener {
    ViewPager viewPager;
    /**
     * Entry i of fragments and entry i of titles both come from category i.
     */
    List<ContentsDisplayFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Receives submitted queries. It stays null when no category was parsed, and submissions are
     * then dropped.
     */
    SearchListener searchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.common_viewpager);

        try {
            // Non-JSON text or a missing "categories" array throws here. Both lists then stay
            // empty and the pager has no pages.
            JSONArray categories = new JSONObject(getIntent().getStringExtra("response")).getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                // The category id is used as an opaque string; MainActivityTest shows that a
                // non-numeric id works. Every tab gets the same baseUrl string resource.
                fragments.add(new ContentsDisplayFragment(category.getString("id"), getString(R.string.baseUrl)));
                titles.add(category.getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first page is made visible before its fragment is attached, so it never reports
        // itself through fragmentVisible.
        if (!fragments.isEmpty()) {
            searchListener = fragments.get(0);
        }

        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint calls coming as pages change.
        // MainActivityTest shows that swiping to tab 1 makes that fragment the search target.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the instances built in onCreate. The manager asks only for positions
                // it holds no fragment for.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
    }

    @Override
    public void fragmentVisible(boolean visible, SearchListener searchListener) {
        // Only a page becoming visible changes the target. Reports of a page being hidden are
        // ignored, so the last tab shown keeps receiving searches.
        if (visible) {
            this.searchListener = searchListener;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Skipped when no category was parsed.
                if (searchListener != null) {
                    searchListener.onClickSearch(query);
                }
                // Returning true marks the query as handled, so the SearchView does not run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // false leaves typing to the SearchView, so nothing happens until a query is
                // submitted.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.saved_posts) {
            startActivity(new Intent(this, SavePostActivity.class));
            return true;
        }
        // Any other item goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
