/*
 * Schedules repeating AlarmManager broadcasts to AlarmReceiver. Each broadcast carries a "zakerSM"
 * code that myService acts on: "0" shows a random zaker every 20, 30, 45 or 60 minutes, "1" the
 * daily 5:30 morning prompt, "2" the daily 17:30 evening prompt, and "3" clears the recent table.
 * Each method uses its own request code, from 9776 to 9782, so the alarms do not replace one
 * another. The cancel branches work because they rebuild the same intent and request code that was
 * scheduled.
 */
package com.solrivo.free.muslim.azkar.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmTimeSchedule {
    Context context;

    public AlarmTimeSchedule(Context applicationContext) {
        super();
        this.context = applicationContext;
    }

    /**
     * An action of "set" (case-sensitive) schedules the alarm, "cancel" (any case) cancels it, and
     * any other value does nothing.
     */
    public void setalarm1(String action) {
//Intialize the Alarm Manager
        Calendar intv = Calendar.getInstance();
        // Only the minute changes, so the first trigger is minute 20 of the current hour with the
        // current seconds. At 10:35 that is 10:20, already past, so the alarm fires at once and
        // then every 20 minutes.
        intv.set(Calendar.MINUTE, 20);
        Intent mintent = new Intent(context, AlarmReceiver.class);
        mintent.putExtra("zakerSM","0");
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with code 9782 before this one is
        // built.
        PendingIntent pi1m = PendingIntent.getBroadcast(context, 9782, mintent,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am1m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(action.equals("set")){
            // The interval is 1000*60*20 = 1,200,000 ms.
            am1m.setRepeating(AlarmManager.RTC_WAKEUP, intv.getTimeInMillis(),
                    1000*60*20, pi1m);//  20 min = 20 x (1000 x 60)

        }else if(action.equalsIgnoreCase("cancel")){
            am1m.cancel(pi1m);
        }
    }
    public void setalarm2(String action) {
//setalarm2 for 30 min
        Calendar intv2 = Calendar.getInstance();
        // Minute 30 of the current hour; if it has passed, the first broadcast comes at once.
        intv2.set(Calendar.MINUTE, 30);
        Intent mintent2 = new Intent(context, AlarmReceiver.class);
        mintent2.putExtra("zakerSM","0");
        PendingIntent pi2m = PendingIntent.getBroadcast(context, 9781, mintent2,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am2m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(action.equals("set")){
            am2m.setRepeating(AlarmManager.RTC_WAKEUP, intv2.getTimeInMillis(),
                    AlarmManager.INTERVAL_HALF_HOUR, pi2m);
        }else if(action.equalsIgnoreCase("cancel")){
            am2m.cancel(pi2m);
        }
    }

    public void setalarm3(String action) {
// settime for 45 min
        Calendar intv3 = Calendar.getInstance();
        // Minute 45 of the current hour, then a 2,700,000 ms repeat.
        intv3.set(Calendar.MINUTE, 45);
        Intent mintent3 = new Intent(context, AlarmReceiver.class);
        mintent3.putExtra("zakerSM","0");
        PendingIntent pi3m = PendingIntent.getBroadcast(context, 9780, mintent3,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am3m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(action.equals("set")){
            am3m.setRepeating(AlarmManager.RTC_WAKEUP, intv3.getTimeInMillis(),
                    1000*60*45, pi3m);// 45*60*1000 ms
        }else if(action.equalsIgnoreCase("cancel")){
            am3m.cancel(pi3m);
        }
    }

    public void setalarm4(String action) {
// 60 min ->
        Calendar intv4 = Calendar.getInstance();
        // The lenient Calendar rolls minute 60 into the next hour. At 10:35 this gives 11:00 with
        // the current seconds.
        intv4.set(Calendar.MINUTE, 60);
        Intent mintent4 = new Intent(context, AlarmReceiver.class);
        mintent4.putExtra("zakerSM","0");
        PendingIntent pi4m = PendingIntent.getBroadcast(context, 9779, mintent4,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am4m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(action.equals("set")){
            am4m.setRepeating(AlarmManager.RTC_WAKEUP, intv4.getTimeInMillis(),
                    AlarmManager.INTERVAL_HOUR, pi4m);
        }else if(action.equalsIgnoreCase("cancel")){
            am4m.cancel(pi4m);
        }
    }

    /*
     *set time to sabah in daily
     * */
    public void setalarmSabah() {
        Calendar intv5 = Calendar.getInstance();
// Set the alarm's time Morning
        intv5.set(Calendar.HOUR_OF_DAY, 5);
        intv5.set(Calendar.MINUTE, 30);
        intv5.set(Calendar.SECOND, 0);
// When now is after 5:30 am, increment by 24hours -> 5:30 am tomorrow
        Calendar now = Calendar.getInstance();
        // If 5:30:00 today has passed, the start moves one day ahead. At 06:10 the first trigger
        // is 5:30 tomorrow. Milliseconds are kept from now, since only the seconds are zeroed.
        if(now.getTime().after(intv5.getTime()))
            intv5.setTimeInMillis(intv5.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
            Intent mintent5 = new Intent(context, AlarmReceiver.class);
            // "1" makes myService show the morning overlay.
            mintent5.putExtra("zakerSM","1");
            PendingIntent pi5m = PendingIntent.getBroadcast(context, 9778, mintent5,PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am5m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am5m.setRepeating(AlarmManager.RTC_WAKEUP, intv5.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pi5m);
    }

    /*
    *  set time to 5:30 pm dialog
    * */
    public void setalarmMasaa() {
        Calendar intv6 = Calendar.getInstance();
// Set the alarm's time Evening
        intv6.set(Calendar.HOUR_OF_DAY, 17);
        intv6.set(Calendar.MINUTE, 30);
        intv6.set(Calendar.SECOND, 0);
// When now is after 5:30 pm, increment by 24hours -> 5:30 pm tomorrow
        Calendar now = Calendar.getInstance();
        // At 18:00 the start becomes 17:30 the next day; at 17:00 it stays today.
        if(now.getTime().after(intv6.getTime()))
            intv6.setTimeInMillis(intv6.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        Intent mintent6 = new Intent(context, AlarmReceiver.class);
        // "2" makes myService show the evening overlay.
        mintent6.putExtra("zakerSM","2");
        PendingIntent pi6m = PendingIntent.getBroadcast(context, 9777, mintent6,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am6m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am6m.setRepeating(AlarmManager.RTC_WAKEUP, intv6.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pi6m );

    }

/**
 * schedule a daily request to clear the recent table, starting at 12:00 on Saturday
 */
    public void cleardataRecent() {
        Calendar intv7 = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves the date to Saturday of the current week, which can be earlier
        // than today. Adding one day below then may still leave a past time, and AlarmManager
        // fires a past start at once.
        intv7.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        intv7.set(Calendar.HOUR_OF_DAY, 12);
        intv7.set(Calendar.MINUTE, 0);
        intv7.set(Calendar.SECOND, 0);
// When now is after that time, increment by 24hours
        Calendar now = Calendar.getInstance();
        if(now.getTime().after(intv7.getTime()))
            intv7.setTimeInMillis(intv7.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        Intent mintent7 = new Intent(context, AlarmReceiver.class);
        // "3" makes myService clear the recent table and stop without showing a view.
        mintent7.putExtra("zakerSM","3");
        PendingIntent pi7m = PendingIntent.getBroadcast(context, 9776, mintent7,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am7m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // After the first trigger it repeats every day, not only on Saturdays.
        am7m.setRepeating(AlarmManager.RTC_WAKEUP, intv7.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pi7m);
    }

}
