/*
 * Robolectric tests of the favourites list. Setup marks records 2 and 4, taps the favourites
 * button on a full list and builds the activity from the intent that tap started, so it runs with
 * FAVOURITE_LIST as a user would reach it.
 */
package com.selvanor.hearttouchingromanticlovepoems;

import static com.selvanor.hearttouchingromanticlovepoems.ItemDetailActivity.next;
import static com.selvanor.hearttouchingromanticlovepoems.ItemDetailActivity.previous;
import static com.selvanor.hearttouchingromanticlovepoems.ItemDetailActivityTest.open;
import static com.selvanor.hearttouchingromanticlovepoems.ItemDetailActivityTest.walk;
import static com.selvanor.hearttouchingromanticlovepoems.MainActivityTest.titles;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.selvanor.hearttouchingromanticlovepoems.helper.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private ActivityController<MainActivity> favourites;

    @Before
    public void setUp() throws Exception {
        DeviceDataFolder.link();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs after MainActivity's setup, which has created the database copy these writes go to.
        new DataBaseHelper(main).updateFavourite("2", true);
        new DataBaseHelper(main).updateFavourite("4", true);
        main.findViewById(R.id.favourites).performClick();
        favourites = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void listsMarkedPoemsOnly() {
        assertArrayEquals(new String[]{"Two Hearts", "Stars"}, titles(favourites.get()));
        assertEquals(View.GONE, favourites.get().findViewById(R.id.favourites).getVisibility());
    }

    @Test
    public void nextAndPreviousSkipPoemsNotMarked() {
        // open() is evaluated before next and previous are read, so they are the new detail
        // screen's buttons. Trace: id 2; next skips 3 to reach 4; next finds no later favourite
        // and stays; previous returns to 2.
        assertEquals("Two Hearts|Stars|Stars|Two Hearts", walk(open(favourites.get(), 0), next, next, previous));
    }

    @Test
    public void unmarkedPoemIsGoneOnReturn() {
        open(favourites.get(), 0).findViewById(R.id.favourite).performClick();
        // Pausing and resuming reruns onResume, which queries favourites again; unchecking wrote
        // false for id 2, leaving only Stars.
        favourites.pause().resume();

        assertArrayEquals(new String[]{"Stars"}, titles(favourites.get()));
    }
}
