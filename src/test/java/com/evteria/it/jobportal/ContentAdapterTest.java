/*
 * Robolectric tests of ContentAdapter's row types and date text, and of DatabaseHelperClass saving
 * and removing posts. post builds a list item whose image and content URLs hang off Site.baseUrl.
 * The adapter test runs inside a SavePostActivity, and the load-more check depends on that
 * context.
 */
package com.evteria.it.jobportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentAdapterTest {

    static ContentListItems post(String id, String date) {
        // Example: post("7", d) has the title "Post 7", the image URL baseUrl + "images/7.png" and
        // the content URL baseUrl + "?p=7".
        return new ContentListItems(id, "Post " + id, date, Site.baseUrl(), Site.baseUrl() + "images/" + id + ".png", Site.baseUrl() + "?p=" + id);
    }

    @Test
    public void rowTypesAndDateLine() {
        // Registers Picasso's provider, so that binding rows can load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SavePostActivity activity = Robolectric.setupActivity(SavePostActivity.class);
        List<ContentListItems> items = Arrays.asList(
                new ContentListItems("NATIVE_AD", "", "", "", "", ""),
                new ContentListItems("NATIVE_AD", "", "", "", "", ""),
                post("7", "2026-03-05 14:30:00"),
                new ContentListItems("LOAD_MORE", "", "", Site.baseUrl(), "", ""),
                post("8", "yesterday"));
        // Position 0 is TOP_POST although its id is NATIVE_AD, while the same id at position 1
        // gives NATIVE_AD. The position decides before the id.
        ContentAdapter adapter = new ContentAdapter(activity, false, items, 15, "1");

        assertEquals(ContentAdapter.TOP_POST, adapter.getItemViewType(0));
        assertEquals(ContentAdapter.NATIVE_AD, adapter.getItemViewType(1));
        assertEquals(ContentAdapter.COMMON_POST, adapter.getItemViewType(2));
        // the load-more row is a button only inside MainActivity
        assertEquals(ContentAdapter.COMMON_POST, adapter.getItemViewType(3));

        FrameLayout parent = new FrameLayout(activity);
        // An unparseable date such as "yesterday" leaves only the " IST" suffix.
        assertEquals(" IST", dateOf(adapter, parent, 4));
        // "2026-03-05 14:30:00" becomes the weekday, month, day and year, then the 24-hour time
        // after a bar.
        assertEquals("Thu, Mar 05 2026 | 14:30 IST", dateOf(adapter, parent, 2));
    }

    static String dateOf(ContentAdapter adapter, FrameLayout parent, int position) {
        // Creates and binds a holder of the row's own type, as a RecyclerView would, without
        // laying out a list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.post_date)).getText().toString();
    }

    @Test
    public void databaseSavesFindsAndRemovesAPost() {
        DatabaseHelperClass database = new DatabaseHelperClass(Robolectric.setupActivity(SavePostActivity.class));
        assertFalse(database.isInDatabase("7"));
        assertTrue(database.insert("7", "Post 7", "2026-03-05 14:30:00", "img", "url", Site.baseUrl()));
        // A second insert of the same id returns false and adds no row, so the count below stays
        // 1.
        assertFalse(database.insert("7", "Post 7", "2026-03-05 14:30:00", "img", "url", Site.baseUrl()));
        assertTrue(database.isInDatabase("7"));
        assertEquals(1, database.getAllData().getCount());
        // delete returns the number of rows removed: 1 the first time, then 0.
        assertEquals(1, (int) database.delete("7"));
        assertFalse(database.isInDatabase("7"));
        assertEquals(0, (int) database.delete("7"));
    }
}
