/*
 * Robolectric tests of SearchResultActivity's paging against the local Site server. search opens
 * the results for a query with Site's base URL, and firstPage waits until rows are laid out. drag
 * sends a synthetic vertical swipe. settle repeatedly runs the main looper with short sleeps so
 * that late network callbacks are delivered. volleyThreads counts live Volley NetworkDispatcher
 * threads, which lets a test check that the screen's queue stops when it is destroyed.
 */
package com.evteria.it.jobportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Before
    public void siteUp() throws Exception {
        Site.up();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static ActivityController<SearchResultActivity> search(String text) {
        Intent intent = new Intent().putExtra("text", text).putExtra("baseUrl", Site.baseUrl());
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
    }

    static RecyclerView firstPage(SearchResultActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        Site.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    static void settle() throws InterruptedException {
        // 20 rounds of idling plus 25 ms of sleep, about half a second, for background responses
        // to be posted and run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    /**
     * Sends a DOWN, ten evenly spaced MOVEs 10 ms apart and an UP, all at x = 50. Example: from
     * 400 to -4000 each step moves 440 px up, a long swipe to the end of the list; 400 to 430 is a
     * small extra gesture.
     */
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
        RecyclerView list = firstPage(search("recruitment").get());
        // The first page holds 8 results, and reaching the end brings the count to 12.
        assertEquals(8, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.post_title);
        assertEquals("Municipal Clerk Recruitment 2026", first.getText().toString());

        drag(list, 400, -4000);
        Site.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void pagingAsksOnePageAtATimeOnOneQueueAndStopsAtTheEnd() throws Exception {
        long threads = volleyThreads();
        ActivityController<SearchResultActivity> controller = search("recruitment");
        RecyclerView list = firstPage(controller.get());
        // a drag while the next page is on its way asks for nothing more
        drag(list, 400, -4000);
        drag(list, 400, 430);
        // Once the second page has arrived and callbacks have settled, no toast has been shown.
        Site.waitFor(() -> list.getAdapter().getItemCount() == 12);
        settle();
        assertEquals(0, ShadowToast.shownToastCount());

        // At the end of the results a drag shows one toast instead of loading, and a further drag
        // adds no other.
        drag(list, 400, -4000);
        Site.waitFor(() -> ShadowToast.shownToastCount() == 1);
        drag(list, 400, 430);
        settle();
        assertEquals(1, ShadowToast.shownToastCount());

        // Destroying the screen must bring the dispatcher count back to its level before the test,
        // which shows that its queue stopped.
        controller.destroy();
        Site.waitFor(() -> volleyThreads() <= threads);
    }

    @Test
    public void aPageThatFailsIsToldAndAskedForAgain() throws Exception {
        SearchResultActivity activity = search("recruitment").get();
        RecyclerView list = firstPage(activity);
        // With the site down, the next page fails: the progress bar hides and a failure toast
        // appears.
        Site.down();
        drag(list, 400, -4000);
        Site.waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals("Could not load results", ShadowToast.getTextOfLatestToast());

        // A later drag asks for the failed page again and receives its four results.
        Site.up();
        drag(list, 400, 430);
        Site.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void noMatchSaysSoAndCloses() throws Exception {
        // A query with no match shows a toast and finishes the screen.
        SearchResultActivity activity = search("astronaut").get();
        Site.waitFor(activity::isFinishing);
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
