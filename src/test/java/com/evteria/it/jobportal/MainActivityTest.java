/*
 * Robolectric tests of the browse flow against the local Site server. They cover category tabs,
 * row types, load more, opening, sharing and saving posts, search routing, recreation, and the
 * offline panel. launch brings the site up, registers Picasso, and opens MainActivity with the
 * categories JSON fetched from the server. shownList waits until a tab's list is visible with
 * rows. find and nextFromApp locate a view of a given class and the next intent started on the
 * application context.
 */
package com.evteria.it.jobportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so that a test can recreate the activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void launch() throws Exception {
        Site.up();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent().putExtra("response", Site.get("jkchrome_api/getCategories.php"));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    RecyclerView shownList() throws Exception {
        // The list is looked up on every poll because the tab's view may not exist yet.
        Site.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.commonRecyclerView);
            return list != null && list.getVisibility() == View.VISIBLE && list.getChildCount() > 0;
        });
        return main.findViewById(R.id.commonRecyclerView);
    }

    @Test
    public void browseShowsOnePagePerCategoryWithTopPostAdsAndLoadMore() throws Exception {
        ViewPager pager = main.findViewById(R.id.common_viewpager);
        // The server returns three categories. Tab titles come from their "name" fields.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Government Jobs", pager.getAdapter().getPageTitle(0));
        assertEquals("Results", pager.getAdapter().getPageTitle(2));

        RecyclerView list = shownList();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // 15 posts, two ad rows and one load-more row make 18 items.
        assertEquals(15 + 2 + 1, adapter.getItemCount());
        assertEquals(ContentAdapter.TOP_POST, adapter.getItemViewType(0));
        assertEquals(ContentAdapter.NATIVE_AD, adapter.getItemViewType(1));
        // Ads sit at positions 1 and 6. The top post is at 0 and the load-more row is last, at 17.
        assertEquals(ContentAdapter.NATIVE_AD, adapter.getItemViewType(6));
        assertEquals(ContentAdapter.COMMON_POST, adapter.getItemViewType(2));
        assertEquals(ContentAdapter.LOAD_MORE, adapter.getItemViewType(17));
        TextView title = list.getChildAt(0).findViewById(R.id.post_title);
        assertEquals("Municipal Clerk Recruitment 2026", title.getText().toString());

        FrameLayout adRow = list.getChildAt(1).findViewById(R.id.common_frame_layout);
        // The ad arrives asynchronously, so the frame is polled until NativeAdUtils has added its
        // single view.
        Site.waitFor(() -> adRow.getChildCount() == 1);
        assertTrue(adRow.getChildAt(0) instanceof NativeAdView);
    }

    /**
     * Depth-first search that returns the first view of the type, starting with view itself, or
     * null if there is none. It reaches the SearchView inside the action bar.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Row clicks in these flows start activities on the application context, so their intents are
     * read from the application's shadow rather than the activity's.
     */
    static Intent nextFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loadMoreListsTheCategorysNextPostsInTheCommonLayout() throws Exception {
        RecyclerView list = shownList();
        // Scrolls so that the last row is bound before its button is clicked.
        list.scrollToPosition(17);
        Site.waitFor(() -> list.findViewHolderForAdapterPosition(17) != null);
        list.findViewHolderForAdapterPosition(17).itemView.findViewById(R.id.load_more_button).performClick();
        Intent intent = nextFromApp();
        assertEquals(LoadMoreActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries tab 0's category id "1" and pageIndex 15, the number of posts already
        // shown.
        assertEquals("1", intent.getStringExtra("categoryId"));
        assertEquals(15, intent.getIntExtra("pageIndex", 0));

        // The same intent opens LoadMoreActivity, and the server returns three posts for that
        // offset.
        LoadMoreActivity more = Robolectric.buildActivity(LoadMoreActivity.class, intent).setup().get();
        RecyclerView moreList = more.findViewById(R.id.commonRecyclerView);
        Site.waitFor(() -> moreList.getChildCount() == 3);
        TextView first = moreList.getChildAt(0).findViewById(R.id.post_title);
        assertEquals("Forest Guard Vacancies", first.getText().toString());
        // the common layout: a 72dp image beside the title, not the top post's banner image
        View image = moreList.getChildAt(0).findViewById(R.id.post_image);
        // 72dp converted with the screen density, allowing half a pixel.
        assertEquals(72 * more.getResources().getDisplayMetrics().density, image.getLayoutParams().height, 0.5);
    }

    @Test
    public void tappingAPostOpensItsPage() throws Exception {
        shownList().getChildAt(0).findViewById(R.id.post_layout).performClick();
        Intent intent = nextFromApp();
        // The top post's id is 118. A list tap sets isNotification to false.
        assertEquals("118", intent.getStringExtra("contentId"));
        assertFalse(intent.getBooleanExtra("isNotification", true));

        ContentDescriptionActivity post = Robolectric.buildActivity(ContentDescriptionActivity.class, intent).setup().get();
        // The post opens at the base URL plus "?p=118".
        assertEquals(Site.baseUrl() + "?p=118", shadowOf(post.webView).getLastLoadedUrl());
    }

    @Test
    public void shareOffersTheTitleAndUrl() throws Exception {
        shownList().getChildAt(0).findViewById(R.id.post_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent. Its text begins with the title, a blank line and the
        // post URL, and startsWith allows anything after.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Municipal Clerk Recruitment 2026\n\n" + Site.baseUrl() + "?p=118"));
    }

    @Test
    public void bookmarkSavesAndRemovesAndSavedPostsListsIt() throws Exception {
        ImageView save = shownList().getChildAt(0).findViewById(R.id.post_save);
        // Drawables are compared by the resource they were created from: the outlined bookmark
        // before saving and the filled one after.
        assertEquals(R.drawable.ic_baseline_bookmark_border_24_gray, shadowOf(save.getDrawable()).getCreatedFromResId());
        save.performClick();
        assertEquals("Post Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_bookmark_24_gray, shadowOf(save.getDrawable()).getCreatedFromResId());
        // A separate DatabaseHelperClass sees the row, which shows the post was stored and not
        // only redrawn.
        assertTrue(new DatabaseHelperClass(main).isInDatabase("118"));

        shadowOf(main).clickMenuItem(R.id.saved_posts);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SavePostActivity saved = Robolectric.buildActivity(SavePostActivity.class, intent).setup().get();
        RecyclerView savedList = saved.findViewById(R.id.commonRecyclerView);
        // SavePostActivity lists exactly the one saved post.
        assertEquals(1, savedList.getAdapter().getItemCount());
        savedList.getChildAt(0).findViewById(R.id.post_layout).performClick();
        Intent open = nextFromApp();
        assertEquals("118", open.getStringExtra("contentId"));
        // The saved row keeps the base URL it was saved with.
        assertEquals(Site.baseUrl(), open.getStringExtra("baseUrl"));

        // A second click on the same bookmark in the main list removes the post and restores the
        // outline.
        save.performClick();
        assertEquals("Post Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_bookmark_border_24_gray, shadowOf(save.getDrawable()).getCreatedFromResId());
        assertFalse(new DatabaseHelperClass(main).isInDatabase("118"));
    }

    @Test
    public void searchOnTheFirstPageOpensTheResults() throws Exception {
        shownList();
        SearchView search = find(main.getWindow().getDecorView(), SearchView.class);
        // Submitting true fires onQueryTextSubmit, which reaches tab 0's fragment, the target set
        // in onCreate.
        search.setQuery("clerk", true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("clerk", intent.getStringExtra("text"));
        assertEquals(Site.baseUrl(), intent.getStringExtra("baseUrl"));

        // a swiped-to tab reports itself and takes the searches
        ((ViewPager) main.findViewById(R.id.common_viewpager)).setCurrentItem(1);
        // Polled because the visibility report arrives after the page change settles.
        Site.waitFor(() -> main.searchListener == main.fragments.get(1));
    }

    @Test
    public void aRecreatedTabStillLoadsAndTakesSearches() throws Exception {
        shownList();
        // After recreation the list must load again, and a search must still start an activity
        // with the base URL.
        main = controller.recreate().get();
        shownList();
        find(main.getWindow().getDecorView(), SearchView.class).setQuery("clerk", true);
        assertEquals(Site.baseUrl(), shadowOf(main).getNextStartedActivity().getStringExtra("baseUrl"));
    }

    @Test
    public void searchTakesAnyCategoryId() throws Exception {
        // A single category whose id is not a number.
        Intent intent = new Intent().putExtra("response", "{\"categories\":[{\"id\":\"govt-jobs\",\"name\":\"Government Jobs\"}]}");
        MainActivity slugs = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        find(slugs.getWindow().getDecorView(), SearchView.class).setQuery("clerk", true);
        assertEquals("clerk", shadowOf(slugs).getNextStartedActivity().getStringExtra("text"));
    }

    @Test
    public void siteDownShowsTheTabsNoConnectionPanelAndRetryFetchesAgain() throws Exception {
        RecyclerView list = shownList();
        View panel = main.findViewById(R.id.no_connection_relativelayout);
        // With the site down, retry fails and the panel replaces the list.
        Site.down();
        main.findViewById(R.id.retry_button).performClick();
        Site.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // With the site back, retry restores the list and hides the panel.
        Site.up();
        main.findViewById(R.id.retry_button).performClick();
        Site.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
