/*
 * Receives each scheduled broadcast, saves its "zakerSM" extra as the "zakertype" preference, then
 * starts myService with that extra.
 */
package com.solrivo.free.muslim.azkar.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

public class AlarmReceiver extends BroadcastReceiver {
    private Context context;
    private Intent am_msg;
    private DatabaseAdapter AdDB;
    private String zakertype ;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        zakertype = intent.getExtras().getString("zakerSM");
        // Written before startService because myService's onCreate reads the type back from this
        // stored preference, not from the intent extra.
        insertzakertype(zakertype);
        am_msg = new Intent(context, myService.class);
        am_msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        am_msg.putExtra("zakerSM",zakertype);
        context.startService(am_msg);
    }

    private void insertzakertype(String zakertype) {
        AdDB = new DatabaseAdapter(context);
        AdDB.updateStrPreferences("zakertype",zakertype);
    }

}
