/*
 * Builds the poem list screen. onCreate prepares the database copy through createDatabase, wires
 * the favourites button and row taps, and loads a banner; onResume reloads the records and
 * rebuilds the title adapter each time the screen comes back. The items field and the adapter are
 * filled together in the same order, so a tapped row position indexes items directly. A tap opens
 * ItemDetailActivity with that record's id and the current selection, so the detail screen walks
 * the same set.
 */
package com.selvanor.hearttouchingromanticlovepoems;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvanor.hearttouchingromanticlovepoems.helper.DataBaseHelper;
import com.selvanor.hearttouchingromanticlovepoems.interfaces.Extras;
import com.selvanor.hearttouchingromanticlovepoems.models.ItemDetails;
import com.selvanor.hearttouchingromanticlovepoems.utils.AdMobUtils;

import java.util.ArrayList;

/**
 * Lists every poem's title, or only the favourites when started with Extras.FAVOURITE_LIST.
 */
public class MainActivity extends Activity {

    private DataBaseHelper dataBaseHelper;
    private ListView list;
    private int selection;
    private ArrayList<ItemDetails> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A missing extra means the full list; only FAVOURITE_LIST switches to favourites.
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        dataBaseHelper = new DataBaseHelper(this);
        // Must run before any query; MainActivityTest expects the file to exist after launch, and
        // a second launch to keep favourites set in between.
        dataBaseHelper.createDatabase();

        View favourites = findViewById(R.id.favourites);
        // Hidden on the favourites list itself, so no further favourites screen can be started
        // from it.
        if (selection == Extras.FAVOURITE_LIST) {
            favourites.setVisibility(View.GONE);
        }
        favourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MainActivity.class)
                        .putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST));
            }
        });

        list = findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, ItemDetailActivity.class)
                        .putExtra(Extras.DATA, items.get(position).getId())
                        .putExtra(Extras.SELECTION, selection));
            }
        });

        new AdMobUtils(this).loadBanner(R.id.adView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, not just at creation, so a favourite changed on the detail
        // screen shows on return; FavouritesTest unmarks a poem and expects it gone after a pause
        // and resume.
        items = selection == Extras.FAVOURITE_LIST
                ? dataBaseHelper.getAllFavouritesRecords() : dataBaseHelper.getAllRecords();
        ArrayList<String> titles = new ArrayList<String>();
        for (ItemDetails item : items) {
            titles.add(item.getTitle());
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}
