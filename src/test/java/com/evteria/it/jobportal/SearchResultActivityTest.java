package com.evteria.it.jobportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Before
    public void siteUp() throws Exception {
        Site.up();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static SearchResultActivity search(String text) {
        Intent intent = new Intent().putExtra("text", text).putExtra("baseUrl", Site.baseUrl());
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    static void drag(RecyclerView list, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * step / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void searchListsMatchesAndLoadsTheNextPageAtTheEnd() throws Exception {
        SearchResultActivity activity = search("recruitment");
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        Site.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(8, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.post_title);
        assertEquals("Municipal Clerk Recruitment 2026", first.getText().toString());

        drag(list, 400, -4000);
        Site.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void noMatchSaysSoAndCloses() throws Exception {
        SearchResultActivity activity = search("astronaut");
        Site.waitFor(activity::isFinishing);
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
