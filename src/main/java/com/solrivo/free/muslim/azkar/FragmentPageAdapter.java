package com.solrivo.free.muslim.azkar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentPageAdapter extends FragmentPagerAdapter {
	private static int fragmentNU; 

	public FragmentPageAdapter(FragmentManager fm) {
		super(fm);
	}


	@Override
	public Fragment getItem(int position) {
		// Positions outside 0 to 4 return null, so getCount must stay in step with this switch.
		Fragment fragment  = null	; 
		switch (position) { 
		case 0:
			fragment = new SettingActivity(); //this will return the settingActivity
			break;
		case 1:
			fragment = new AddzakerActivity(); //this will return the AddzakerActivity
			break;
		case 2:
			fragment = new RecentListActivity(); //this will return the RecentListActivity 
			break;
		case 3:

			// The "page" value is what AzkarActivityView reads. Position 3 shows masaa and
			// position 4 shows sabah.
			Bundle bundle = new Bundle();
			bundle.putInt("page",1) ;
			fragment = new AzkarActivityView(); // 1 means the almasaa azkar view
			fragment.setArguments(bundle); 
			break; 
		case 4: 
			Bundle bundle2 = new Bundle();
			bundle2.putInt("page",0) ;
			fragment = new AzkarActivityView();// 0 means the alsabah azkar view
			fragment.setArguments(bundle2); 
			break;
		}
		return fragment; 
	}  


	@Override
	public int getCount() { 
		// This must match the number of cases in getItem.
		return 5;
	}
}
