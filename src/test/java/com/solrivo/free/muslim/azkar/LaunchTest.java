package com.solrivo.free.muslim.azkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.solrivo.free.muslim.azkar.TestScreens.alarmIntervals;
import static com.solrivo.free.muslim.azkar.TestScreens.await;
import static com.solrivo.free.muslim.azkar.TestScreens.openMain;
import static com.solrivo.free.muslim.azkar.TestScreens.page;
import static com.solrivo.free.muslim.azkar.TestScreens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Starts the app as a launcher does and prints what its main screen shows. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaunchTest {

    @Test
    public void launcherIconOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the intent to this app's package makes resolveActivity pick this app's own
        // launcher entry; it returns null when the manifest declares none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        launch.setClassName(app, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splashClass =
                (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup() takes the splash through its lifecycle to resumed, so its timer is already
        // running when the wait below begins.
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();

        // The splash waits one second on its own timer thread, then hands on to MainActivity.
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("the splash did not open the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so going back from the main screen cannot return to it.
        assertTrue(splash.isFinishing());
        // Settings copied from the seeded database, alarms scheduled.
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(app).getString("Lang", null));
        assertEquals(25, PreferenceManager.getDefaultSharedPreferences(app).getInt("fontsize", 0));
        // Morning, evening, the recent clearing, and the seeded 30-minute interval alarm.
        List<Long> intervals = alarmIntervals();
        // The alarms are compared as a sorted list, so the order they were scheduled in does not
        // matter: 1800000 ms is 30 × 60 × 1000, and each 86400000 ms is one day.
        Collections.sort(intervals);
        assertEquals(Arrays.asList(1800000L, 86400000L, 86400000L, 86400000L), intervals);

        // The main screen is built from the very intent the splash started, as the system would
        // do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        System.out.println("Main screen, tabs " + texts(main.findViewById(R.id.maintableRow))
                + ", page " + pager.getCurrentItem() + " open:");
        for (String text : texts(page(main, pager.getCurrentItem()))) System.out.println("  " + text);
        // With no page chosen beforehand, the first launch opens on page 4, the morning azkar
        // page.
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void mainScreenTabsShowTheirPagesAndBackFinishes() {
        MainActivity main = openMain("en", 4);
        ViewPager pager = main.findViewById(R.id.pager);
        // fill is the colour of a highlighted tab; the tabs array is ordered so that index i is
        // the tab of page i.
        int fill = main.getResources().getColor(R.color.colorfill);
        int[] tabs = {R.id.settingzakerBut, R.id.AddzakerBut, R.id.recentzakerBut, R.id.msaaazakerBut, R.id.shabahzakerBut};
        assertEquals(fill, ((ColorDrawable) main.findViewById(tabs[4]).getBackground()).getColor());
        for (int page = 0; page < tabs.length; page++) {
            main.findViewById(tabs[page]).performClick();
            System.out.println("Tab " + texts(main.findViewById(tabs[page])) + " tapped: page "
                    + pager.getCurrentItem() + " open, its tab highlighted");
            assertEquals(page, pager.getCurrentItem());
            for (int tab = 0; tab < tabs.length; tab++) {
                Drawable background = main.findViewById(tabs[tab]).getBackground();
                // A tab that is not highlighted may have a background that is not a ColorDrawable,
                // so the type is checked before the colour; exactly one tab, the tapped one, must
                // carry fill.
                assertEquals(tab == page, background instanceof ColorDrawable
                        && ((ColorDrawable) background).getColor() == fill);
            }
        }
        // With no colour choice stored in this test, the main layout keeps the backgroundcolo
        // colour.
        assertEquals(main.getResources().getColor(R.color.backgroundcolo),
                ((ColorDrawable) main.findViewById(R.id.mainLinearlayout).getBackground()).getColor());
        main.onBackPressed();
        System.out.println("Back pressed: main screen finishing " + main.isFinishing());
        assertTrue(main.isFinishing());
    }
}
