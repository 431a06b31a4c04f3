/*
 * Help screen that switches the app's resources to the stored language, inflates the help layout,
 * gives its four help text views the bundled font, and colors the background by the stored color
 * choice.
 */
package com.solrivo.free.muslim.azkar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

import java.util.Locale;

public class HelpScreenActivity  extends Activity{
	private TextView zakerviewid, helpzakerrepid, helprepid, helpdensityid ;
	private Typeface face ;
	private RelativeLayout mainlayout ;
	private String chechlang ;
	public SharedPreferences preferences ;
	public SharedPreferences.Editor editor ;
	private DatabaseAdapter AdDB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The locale is changed before the content view is set, so the layout is inflated in the
		// stored language.
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit() ;
		chechlang = preferences.getString("Lang", "ar");
		changeLangage(chechlang)	;
		setContentView(R.layout.helpscreen);
		mainlayout = findViewById(R.id.mainlayout);

		face=Typeface.createFromAsset(getAssets(), "fonts/font07.otf");
		zakerviewid = findViewById(R.id.zakerviewid); 
		helpzakerrepid = findViewById(R.id.helpzakerrepid);  
		helprepid = findViewById(R.id.helprepid); 
		helpdensityid = findViewById(R.id.helpdensityid); 
		zakerviewid.setTypeface(face); 
		helpzakerrepid.setTypeface(face); 
		helprepid.setTypeface(face); 
		helpdensityid.setTypeface(face); 

		// Must run after mainlayout is looked up above, since getcolor sets that view's
		// background.
		getcolor();
	} 


	public void changeLangage(String langage)	{

		Locale locale = new Locale(langage);

		Locale systemLocale = Locale.getDefault();
		// The configuration is replaced only when the default locale differs, so opening the
		// screen again in the same language skips the update.
		if (systemLocale == null || !systemLocale.equals(locale)) {
			// Locale.setDefault changes the default for the whole process, not just for this
			// activity.
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;

			getResources().updateConfiguration(config,getResources().getDisplayMetrics());
		}

	}
	//----------------------------------------
	private  void getcolor()
	{ 
		String colorname =preferences.getString("colorChoosed", "G");
		// "G" is also the result when nothing is stored; "GR" picks the second color, and any
		// other value picks the third.
		if (colorname.equals("G")){
			mainlayout.setBackgroundResource(R.color.backgroundcolo); 
		}else if(colorname.equals("GR")){
			mainlayout.setBackgroundResource(R.color.backgroundcolo1); 
		}else 
		{
			mainlayout.setBackgroundResource(R.color.backgroundcolo2);  

		}
	}
}
