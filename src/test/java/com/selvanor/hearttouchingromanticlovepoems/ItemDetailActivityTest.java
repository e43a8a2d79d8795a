/*
 * Robolectric tests of the detail screen, reached the way a user would: tapping a list row and
 * starting the intent that the tap produced. The static helpers open, title and walk are shared
 * with FavouritesTest and AdsTest. The seeded records run in id order as Morning Light, Two
 * Hearts, Your Name, Stars, Always.
 */
package com.selvanor.hearttouchingromanticlovepoems;

import static com.selvanor.hearttouchingromanticlovepoems.ItemDetailActivity.next;
import static com.selvanor.hearttouchingromanticlovepoems.ItemDetailActivity.previous;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selvanor.hearttouchingromanticlovepoems.helper.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        DeviceDataFolder.link();
    }

    /** Taps a row of the list as a user does and opens the screen that the tap starts. */
    static Activity open(Activity list, int row) {
        ListView view = list.findViewById(R.id.list);
        // The view argument is null because MainActivity's listener uses only the position; the
        // listener starts an intent, which is then taken from the shadow.
        view.performItemClick(null, row, view.getItemIdAtPosition(row));
        Intent started = shadowOf(list).getNextStartedActivity();
        // Every call builds a new instance, which also repoints the static next and previous at
        // its buttons.
        return Robolectric.buildActivity(ItemDetailActivity.class, started).setup().get();
    }

    static String title(Activity detail) {
        return ((TextView) detail.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void showsPoemOpenedFromMainList() {
        Activity detail = open(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);

        assertEquals("Your Name", title(detail));
        assertTrue(((TextView) detail.findViewById(R.id.description)).getText().toString().startsWith("I write your name"));
    }

    /** Presses the buttons in turn; gives the titles shown, the first one before any press. */
    static String walk(Activity detail, Button... presses) {
        StringBuilder titles = new StringBuilder(title(detail));
        for (Button press : presses) {
            press.performClick();
            titles.append('|').append(title(detail));
        }
        return titles.toString();
    }

    @Test
    public void nextAndPreviousWalkIdsInOrderAndStayAtEitherEnd() {
        Activity detail = open(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);

        // Trace: previous on the first poem stays, four nexts reach Always, a fifth stays there,
        // then previous goes back to Stars.
        assertEquals("Morning Light|Morning Light|Two Hearts|Your Name|Stars|Always|Always|Stars",
                walk(detail, previous, next, next, next, next, next, previous));
    }

    @Test
    public void favouriteIsStoredAndStillMarkedWhenOpenedAgain() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, 1).findViewById(R.id.favourite).performClick();

        // Read straight from the database, to show the click was stored and not only drawn; the
        // second open builds a fresh screen whose checkbox comes from the stored flag.
        assertEquals("Two Hearts", new DataBaseHelper(main).getAllFavouritesRecords().get(0).getTitle());
        assertTrue(((CheckBox) open(main, 1).findViewById(R.id.favourite)).isChecked());
    }
}
