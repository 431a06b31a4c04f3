/*
 * Drives the reminders from the scheduled alarm onward: AlarmTimeSchedule schedules alarms, and
 * fire picks the one whose saved intent carries the wanted zakerSM type, sends it, and creates
 * myService from the intent the receiver started. What the service shows is read from the views
 * added to the window manager. Its stops are read from the application's record of stopped
 * services, each entry used once. The types are "0" for the interval zaker, "1" morning, "2"
 * evening and "3" clearing the recent list.
 */
package com.solrivo.free.muslim.azkar.alarm;

import static com.solrivo.free.muslim.azkar.TestScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.solrivo.free.muslim.azkar.LogoaActivity;
import com.solrivo.free.muslim.azkar.MainActivity;
import com.solrivo.free.muslim.azkar.R;
import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

/** The reminders, run as a device runs them: the scheduled alarm fires and starts the service. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DatabaseAdapter db = new DatabaseAdapter(app);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final AlarmTimeSchedule schedule = new AlarmTimeSchedule(app);

    @Test
    public void intervalAlarmShowsAZakerByWeightAndRecordsIt() throws Exception {
        prefs.edit().putString("Lang", "en").putInt("ZakerShowtime", 1).commit();
        // Zaker 4 with two rows is the only weighted one, so every draw lands on it.
        onlyWeighted(4, 2);
        schedule.setalarm2("set");
        fire("0");
        List<View> views = windowViews();
        assertEquals(1, views.size());
        assertEquals("Allah is the Greatest", ((TextView) views.get(0)).getText().toString());
        // The shown zaker is recorded in Recent, listed as [id, text].
        assertEquals(Arrays.asList(Arrays.asList("4", "Allah is the Greatest")), db.GetRecentList("ZakerEng"));

        // Tapping the view stops the service.
        views.get(0).performClick();
        assertStopped();
        // The display time, one second here, stops it too.
        assertNotNull(await(() -> shadowOf(app).getNextStoppedService()));
    }

    @Test
    public void morningAndEveningAlarmsOpenTheirPageOrClose() throws Exception {
        prefs.edit().putString("Lang", "en").commit();
        schedule.setalarmSabah();
        schedule.setalarmMasaa();

        ServiceController<myService> morning = fire("1");
        ViewGroup label = (ViewGroup) windowViews().get(0);
        // Child 0 of the label closes the reminder and child 1, its text, opens the app.
        assertTrue(((TextView) label.getChildAt(1)).getText().toString().contains("alsabah"));
        label.getChildAt(0).performClick();
        assertStopped();
        // Destroying the service removes its view from the window manager.
        morning.destroy();
        assertEquals(0, windowViews().size());

        fire("2");
        ((ViewGroup) windowViews().get(0)).getChildAt(1).performClick();
        // Tapping the evening text stores page 3 for the main screen, stops the service and starts
        // the splash.
        assertEquals(3, prefs.getInt("zakerActivity", 0));
        assertStopped();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoaActivity.class.getName(), open.getComponent().getClassName());
        // A start from a service has no activity task to join, so NEW_TASK must be set.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Robolectric.buildActivity(LogoaActivity.class, open).setup();
        // The splash hands over on a wall-clock timer, hence await.
        Intent main = await(() -> shadowOf(app).getNextStartedActivity());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void clearingAlarmEmptiesTheRecentList() throws Exception {
        db.insertRowRecent(1, 0);
        schedule.cleardataRecent();
        fire("3");
        // The clearing alarm records its type, empties Recent and shows nothing.
        assertEquals("3", db.getStrPreferences("zakertype"));
        assertEquals(0, db.GetRecentList("Zaker").size());
        assertEquals(0, windowViews().size());
        assertStopped();
    }

    @Test
    public void aDrawWithNoTextInTheLanguageIsDrawnAgain() {
        // Nine of ten rows name a zaker with no Arabic text. A draw that lands on it is drawn
        // again until one has text, so "no" is shown only when every draw lands on it (about
        // a third of the time), not whenever the first and the last draw do (four in five).
        prefs.edit().putString("Lang", "ar").putInt("ZakerShowtime", 600).commit();
        db.insertNewZaker("no", "English only", "no", 0);
        onlyWeighted(db.getNewZakerID("English only", "ZakerEng"), 9);
        // With nine rows for the English-only zaker and one for zaker 1, ten rows are drawn from.
        db.insertRowRepetition(1, 0);
        int shownNo = 0;
        for (int i = 0; i < 100; i++) {
            // Built with no intent; create alone adds the view read below.
            ServiceController<myService> service = Robolectric.buildService(myService.class).create();
            String shown = ((TextView) windowViews().get(0)).getText().toString();
            if (shown.equals("no")) shownNo++;
            else assertEquals("سُبْحَانَ اللَّهِ", shown);
            // Destroying removes the view, so the next round reads a fresh one at index 0.
            service.destroy();
        }
        // The bound of 60 lies between the two rates the comment above gives.
        assertTrue("no shown " + shownNo + " times in 100", shownNo < 60);
    }

    /** Leaves the given zaker as the only one with repetition rows, that many. */
    private void onlyWeighted(int zakerId, int rows) {
        // Deletes the repetition rows of zakers 1 to 6 before adding the wanted ones.
        for (int seeded = 1; seeded <= 6; seeded++) db.deleterow(seeded);
        for (int i = 0; i < rows; i++) db.insertRowRepetition(zakerId, 0);
    }

    /** Sends the scheduled alarm of this type and creates the service that its receiver starts. */
    private ServiceController<myService> fire(String type) throws Exception {
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Alarms are told apart by the zakerSM extra of the intent each PendingIntent holds.
            if (type.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("zakerSM"))) {
                alarm.operation.send();
                // Idling the main looper delivers the broadcast, so its receiver starts the
                // service.
                shadowOf(Looper.getMainLooper()).idle();
                Intent start = shadowOf(app).getNextStartedService();
                assertEquals(myService.class.getName(), start.getComponent().getClassName());
                // Built from the started intent so the service sees the alarm's extras.
                return Robolectric.buildService(myService.class, start).create();
            }
        }
        throw new AssertionError("no alarm of type " + type);
    }

    private void assertStopped() {
        // getNextStoppedService takes one stop from the record on each call, so each assert checks
        // one stop.
        assertEquals(myService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }
}
