/*
 * Startup screen that copies settings stored in DatabaseAdapter into the default shared
 * preferences, applies the stored language and color, and opens MainActivity after one second.
 * While the timer waits, onCreate schedules the morning and evening alarms and clears recent data
 * through AlarmTimeSchedule. It then turns on at most one of four repeating alarms, chosen by the
 * stored interval.
 */
package com.solrivo.free.muslim.azkar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.solrivo.free.muslim.azkar.alarm.AlarmTimeSchedule;
import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LogoaActivity extends Activity{

	private LinearLayout mainlayout;
    private String chechlang ;
    private DatabaseAdapter AdDB;
	public SharedPreferences preferences ;
	public SharedPreferences.Editor editor ;
	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logolayoutactivity);
		mainlayout = findViewById(R.id.mainlayout);
		
		AdDB = new DatabaseAdapter(this); // a DataBase object
		AdDB.createDataBase(); 
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit() ;
		// Integer.parseInt throws NumberFormatException if a stored value is not an integer
		// string, which ends onCreate before the timer is scheduled.
		editor.putInt("fontsize", Integer.parseInt(AdDB.getIntPreferences("fontsize"))); 
		editor.putString("Lang", AdDB.getStrPreferences("Lang")); 
		editor.putInt("ZakerShowtime", Integer.parseInt(AdDB.getIntPreferences("ZakerShowtime"))); 
		editor.putInt("zakerActivity", Integer.parseInt(AdDB.getIntPreferences("zakerActivity"))); 
		editor.putString("colorChoosed", AdDB.getStrPreferences("colorChoosed"));
		// If the database returned null for "Lang", putString removes the key, and the read below
		// falls back to "ar".
		editor.commit();
		chechlang = preferences.getString("Lang", "ar");
		changeLangage(chechlang)	; 
		getcolor();

		// Written after the old "zakerActivity" value was copied into shared preferences above, so
		// the preferences keep the value from before this launch.
		AdDB.updateIntPreferences("zakerActivity", 4 ); 
		//here is making a delay befor the main activity start
		timer = new Timer();
		// The timer runs on a background thread after 1000 ms. It closes this screen and starts
		// MainActivity, unless onDestroy has cancelled it because the user left first.
		timer.schedule(new TimerTask(){

			@Override
			public void run()
			{ 
				Intent IN = new Intent();
				IN.setClass(LogoaActivity.this , MainActivity.class);
				LogoaActivity.this.finish();
				startActivity(IN);  
			} 
		}, 1000);

		AlarmTimeSchedule Alarmtimeset = new AlarmTimeSchedule(this);
		// Parsed the same way as the settings above, so a value that is not an integer throws
		// here.
		int getalarmtime = Integer.parseInt(AdDB.getZakerRepTime());
		Alarmtimeset.setalarmSabah();  
		Alarmtimeset.setalarmMasaa();
		Alarmtimeset.cleardataRecent();
		// Exactly one alarm is set for 20, 30, 45 or 60. For example, 45 sets setalarm3 and
		// cancels the other three, while any other value cancels all four.
		if(getalarmtime == 20)
		{
			Alarmtimeset.setalarm1("set");   
			Alarmtimeset.setalarm2("cancel");
			Alarmtimeset.setalarm3("cancel"); 
			Alarmtimeset.setalarm4("cancel");
		}
		else if(getalarmtime == 30)
		{
			Alarmtimeset.setalarm1("cancel");     
			Alarmtimeset.setalarm2("set"); 
			Alarmtimeset.setalarm3("cancel");
			Alarmtimeset.setalarm4("cancel");
		}
		else if(getalarmtime == 45)
		{
			Alarmtimeset.setalarm1("cancel");   
			Alarmtimeset.setalarm2("cancel"); 
			Alarmtimeset.setalarm3("set");
			Alarmtimeset.setalarm4("cancel");
		}
		else if(getalarmtime == 60)
		{
			Alarmtimeset.setalarm1("cancel");     
			Alarmtimeset.setalarm2("cancel"); 
			Alarmtimeset.setalarm3("cancel");
			Alarmtimeset.setalarm4("set");
		}
		else
		{
			Alarmtimeset.setalarm1("cancel");     
			Alarmtimeset.setalarm2("cancel"); 
			Alarmtimeset.setalarm3("cancel");  
			Alarmtimeset.setalarm4("cancel");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A Timer's thread is not a daemon, so cancelling also ends that thread; cancelling after
		// the task has already run has no further effect.
		timer.cancel();
	}

	public void changeLangage(String langage)	{

		Locale locale = new Locale(langage);

		Locale systemLocale = Locale.getDefault();
		// Replaces the resource configuration only when the process default differs from the
		// stored language.
		if (systemLocale == null || !systemLocale.equals(locale)) {
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;

			getResources().updateConfiguration(config,getResources().getDisplayMetrics());
		}

	}
	//----------------------------------------
	private  void getcolor()
	{ 
		// The background drawables follow the same "G", "GR" and other mapping as the buttons in
		// AddzakerActivity, with "G" used when nothing is stored.
		String colorname =preferences.getString("colorChoosed", "G");
		if (colorname.equals("G")){
			mainlayout.setBackgroundResource(R.drawable.labelback); 
		}else if(colorname.equals("GR")){
			mainlayout.setBackgroundResource(R.drawable.labelback1); 
		}else 
		{
			mainlayout.setBackgroundResource(R.drawable.labelback2);  

		}
	}
}
