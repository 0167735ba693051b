/*
 * Shows every bookmarked post saved through DatabaseHelperClass. onCreate sets the layout and up
 * arrow, then showData reads all rows into ContentListItems and hands them to a ContentAdapter in
 * a vertical list. The up arrow closes the screen.
 */
package com.evteria.it.jobportal;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SavePostActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_post);

        // Turns on the up arrow, which onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.commonRecyclerView);
        showData();
    }

    private void showData() {
        DatabaseHelperClass helperClass = new DatabaseHelperClass(SavePostActivity.this);
        Cursor cursor = helperClass.getAllData();
        List<ContentListItems> items = new ArrayList<>();

        // The cursor starts before the first row, so moveToNext visits each row once. An empty
        // table gives an empty list.
        while (cursor.moveToNext()) {
            // Columns are passed out of index order, with 5 coming before 3 and 4, so this order
            // must match the ContentListItems constructor's parameters.
            ContentListItems item = new ContentListItems(
                    cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(5),
                    cursor.getString(3), cursor.getString(4)
            );

            items.add(item);
        }
        // The cursor is closed before its helper, after every row has been copied into plain
        // objects.
        cursor.close();
        helperClass.close();

        recyclerView.setLayoutManager(new LinearLayoutManager(SavePostActivity.this));
        ContentAdapter adapter = new ContentAdapter(this,false,items);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing pops this screen, which returns the user to the previous activity in the back
        // stack.
        finish();
        return true;
    }
}
