/*
 * Robolectric tests of the poem list. They check that launching the app copies the database into
 * the data folder and lists the titles in id order, and that a later launch keeps changes made to
 * that copy.
 */
package com.selvanor.hearttouchingromanticlovepoems;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvanor.hearttouchingromanticlovepoems.helper.DataBaseHelper;
import com.selvanor.hearttouchingromanticlovepoems.utils.MobyiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        DeviceDataFolder.link();
    }

    static String[] titles(Activity activity) {
        // Reads the titles back from the adapter MainActivity built in onResume; each item is a
        // String.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = (String) adapter.getItem(i);
        }
        return titles;
    }

    @Test
    public void launcherCopiesDatabaseAndListsTitlesInIdOrder() throws Exception {
        // Resolves the launcher from the manifest instead of naming MainActivity, so the test also
        // checks which activity starts the app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(MobyiUtils.PACKAGE_NAME);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        // The path goes through the /data/data link set up by DeviceDataFolder; a non-empty file
        // means the copy happened.
        assertTrue(new File(DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME).length() > 0);
        assertArrayEquals(new String[]{"Morning Light", "Two Hearts", "Your Name", "Stars", "Always"},
                titles(main));
    }

    @Test
    public void relaunchKeepsCopiedDatabase() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Favourite 3 is set between launches; if the second createDatabase replaced the copy, the
        // favourites query would come back without it.
        new DataBaseHelper(app).updateFavourite("3", true);

        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("3", new DataBaseHelper(app).getAllFavouritesRecords().get(0).getId());
    }
}
