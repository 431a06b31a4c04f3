package com.solrivo.free.muslim.azkar;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

public class AddzakerActivity extends Fragment {

	private Button   addzaker  ;
	private RadioButton   highRadio  ;
	private RadioButton   mediumRadio  ;
	private RadioButton   lowRadio  ;
	private View view  ;
	private Typeface face ;
	private DatabaseAdapter AdDB;
	private EditText addzakertext ; 
    private RadioGroup radioGroup  ;
	public SharedPreferences preferences ;
	public SharedPreferences.Editor editor ;
	private String getcolor  , getLang  ;
	@Override 
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,

			Bundle savedInstanceState) {

		face=Typeface.createFromAsset(getActivity().getAssets(), "fonts/font29.ttf"); 
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		editor = preferences.edit() ;
		getcolor = preferences.getString("colorChoosed", "G");
		getLang = preferences.getString("Lang", "ar");

		view = inflater.inflate(R.layout.addzakeractivity, container, false);
		// get all the necessary information
		radioGroup = view.findViewById(R.id.radioRep); 
		addzakertext = view.findViewById(R.id.Addtext);
		addzaker = view.findViewById(R.id.addzaker);
		addzaker.setTypeface(face);
		addzaker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty field only shows the prompt dialog and stores nothing. Text made only
				// of spaces is not empty here, so it is saved.
				if(addzakertext.getText().toString().equals(""))
				{ 
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
					alertDialogBuilder.setTitle(R.string.insertZake);
					final AlertDialog alertDialog = alertDialogBuilder.create(); // Set Alert Dialog Message 
					alertDialog.show();
				}
				else
				{
					// This must run before the field is cleared below, because addNewZaker reads the
					// field's text again to look up the new id.
					addNewZaker (addzakertext.getText().toString() );
					addzakertext.setText("");
					//show notification that we are saving the data
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
					alertDialogBuilder.setTitle(R.string.saving);
					final AlertDialog alertDialog = alertDialogBuilder.create(); // Set Alert Dialog Message 
					alertDialog.show();
				}
			}	
		});

		// The choice is saved by the click listeners on each radio button, not by this group
		// listener.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

			}

		});

		highRadio = view.findViewById(R.id.highRep);
		mediumRadio = view.findViewById(R.id.medomRep);
		lowRadio = view.findViewById(R.id.lowRep);
		highRadio.setTypeface(face);
		mediumRadio.setTypeface(face);
		lowRadio.setTypeface(face);
		changebuttonscolor(getcolor);
		// Each radio button writes its repetition count to preferences right away, so the choice
		// outlives this screen. High is 3, medium is 2 and low is 1.
		highRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editor.putInt("ZakerRept",3);
				editor.commit(); 
			}	
		});

		mediumRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editor.putInt("ZakerRept",2);
				editor.commit(); 
			}	
		});

		lowRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editor.putInt("ZakerRept",1);
				editor.commit(); 
			}	
		});

		return view;
	}

	//function to add the new zaker
	//argument : the zaker text;
	//return : none
	private void addNewZaker (String zakerdata)
	{
		int getid ; 
		AdDB = new DatabaseAdapter(getActivity());
		// "ar" fills the first slot, "en" the second, and any other value the third.
		if(getLang.equals("ar"))
		{
			//lang : ar
			AdDB.insertNewZaker(zakerdata ,"no" ,"no" ,0);  //add the zaker to the DB
			getid = AdDB.getNewZakerID(addzakertext.getText().toString() ,"Zaker"); //get the id of the zaker to be added to the repetition Table
		}
		else if(getLang.equals("en"))
		{
			//lang : en
			AdDB.insertNewZaker("no",zakerdata ,"no" ,0); // add the zaker to the DB
			getid = AdDB.getNewZakerID(addzakertext.getText().toString() ,"ZakerEng"); //get the id of the zaker to be added to the repetition Table
		}
		else
		{
			//lang : Uerdo
			AdDB.insertNewZaker("no","no" ,zakerdata ,0); // add the zaker to the DB
			getid = AdDB.getNewZakerID(addzakertext.getText().toString() ,"Zakerur"); //get the id of the zaker to be added to the repetition Table
		}

		// If "ZakerRept" was never set, the count is 1. Any value other than 2 or 3 also gives a
		// single repetition row.
		if(preferences.getInt("ZakerRept",1 )==3)
		{
			for (int i = 0 ; i < 3 ;i ++)
			{
				AdDB.insertRowRepetition(getid,0);
			}
		}
		else if (preferences.getInt("ZakerRept",1 )==2)
		{
			for (int i = 0 ; i < 2 ;i ++)
			{
				AdDB.insertRowRepetition(getid,0); 
			}
		}
		else
		{
			AdDB.insertRowRepetition(getid,0); 
		}
	}

	//-------------------------------------------------- 
	/* 
	 * change the color of the screen's buttons  to save the app's theme  colors
	 */
	private  void changebuttonscolor(String colorname)
	{ 
		if (getcolor .equals("G")){
			highRadio.setBackgroundResource(R.drawable.labelback); 
			mediumRadio.setBackgroundResource(R.drawable.labelback);
			lowRadio.setBackgroundResource(R.drawable.labelback);
			addzaker.setBackgroundResource(R.drawable.labelback);

		}else if(getcolor .equals("GR")){
			highRadio.setBackgroundResource(R.drawable.labelback1); 
			mediumRadio.setBackgroundResource(R.drawable.labelback1);
			lowRadio.setBackgroundResource(R.drawable.labelback1);
			addzaker.setBackgroundResource(R.drawable.labelback1);

		}else { 

			highRadio.setBackgroundResource(R.drawable.labelback2); 
			mediumRadio.setBackgroundResource(R.drawable.labelback2);
			lowRadio.setBackgroundResource(R.drawable.labelback2);
			addzaker.setBackgroundResource(R.drawable.labelback2);
		}
	}
}
