/*
 * Displays one poem record from DataBaseHelper and lets the user step to the neighbouring record
 * within the list it was opened from (all poems or favourites only), and toggle its favourite
 * flag. The intent carries the starting id as text and the selection. The field item always holds
 * the record on screen, and the next and previous handlers read its id to ask the helper for the
 * neighbour. Banner and interstitial ads are set up last, and both navigation buttons are disabled
 * at the end of onCreate.
 */
package com.selvanor.hearttouchingromanticlovepoems;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvanor.hearttouchingromanticlovepoems.helper.DataBaseHelper;
import com.selvanor.hearttouchingromanticlovepoems.interfaces.Extras;
import com.selvanor.hearttouchingromanticlovepoems.models.ItemDetails;
import com.selvanor.hearttouchingromanticlovepoems.utils.AdMobUtils;

/**
 * Shows one poem, walks next/previous within the selection it was opened from and marks
 * favourites.
 */
public class ItemDetailActivity extends Activity {

    /**
     * Static, so the tests reach them through the class; each new instance overwrites them with
     * its own buttons.
     */
    public static Button next;
    public static Button previous;
    AdMobUtils adMobUtils;
    private DataBaseHelper dataBaseHelper;
    private int selection;
    private ItemDetails item;
    private TextView title;
    private TextView description;
    private CheckBox favourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        dataBaseHelper = new DataBaseHelper(this);
        // Defaults to the full list, so a launch without the extra walks every poem.
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        favourite = findViewById(R.id.favourite);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        show(getIntent().getStringExtra(Extras.DATA));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored id is text and must parse as an int, or this throws
                // NumberFormatException. The helper's answer goes through show(int), so a 0 leaves
                // the current poem on screen: pressing previous on the first poem keeps it shown.
                show(dataBaseHelper.getNextItemId(selection, Integer.parseInt(item.getId())));
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(dataBaseHelper.getPrevItemId(selection, Integer.parseInt(item.getId())));
            }
        });
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox flips its state before calling this listener, so isChecked() is the new
                // state written to the database.
                dataBaseHelper.updateFavourite(item.getId(), favourite.isChecked());
            }
        });

        adMobUtils = new AdMobUtils(this);
        adMobUtils.loadBanner(R.id.adView);
        // Both buttons start disabled; AdsTest expects them enabled again once the interstitial
        // closes or fails to load.
        next.setEnabled(false);
        previous.setEnabled(false);
        adMobUtils.setInterestitialVisibleJNI(false);
        adMobUtils.loadInterstitial();
    }

    /**
     * 0 means there is no such poem: the screen stays on the current one.
     */
    private void show(int id) {
        if (id != 0) {
            show(String.valueOf(id));
        }
    }

    private void show(String id) {
        // Replaces item first, so later next, previous and favourite clicks act on this record;
        // the checkbox is reset from the stored flag.
        item = dataBaseHelper.getRecordUsingid(id);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        favourite.setChecked(item.isFavorite());
    }

    @Override
    protected void onDestroy() {
        // Each instance opens its own helper in onCreate, so it is closed here before the activity
        // goes.
        dataBaseHelper.closeDataBase();
        super.onDestroy();
    }
}
