/*
 * Shows saved media in two tabs, "Photos" and "Videos", inside a ViewPager whose pages come from
 * SavedPagerAdapter, with a banner ad added on every start. onCreate adds the toolbar with an up
 * arrow and both tabs, then sizes the adapter from the tab count. The pager and tab strip are
 * linked so that swiping and tapping stay in step. The activity implements the listener interfaces
 * of ImageTabFragment and VideoTabFragment, and the up arrow finishes it.
 */
package com.dorraro.saver.business.statusviewer.free.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.dorraro.saver.business.statusviewer.free.R;

import app.status.saver.adapter.SavedPagerAdapter;
import gallery.fragment.ImageTabFragment;
import gallery.fragment.VideoTabFragment;
import ads.banner.BannerAd;

public class SavedStatusActivity extends AppCompatActivity implements ImageTabFragment.ImageFragmentListener
		, VideoTabFragment.VideoFragmentListener {

	public Toolbar toolbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_status);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// getSupportActionBar can return null, so the up-arrow setup is guarded; the arrow's
		// clicks come back as android.R.id.home.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}

		final TabLayout tabLayout = findViewById(R.id.tablayout);
		TabLayout.Tab tabTitle = tabLayout.newTab();
		tabTitle.setText("Photos");
		tabLayout.addTab(tabTitle);
		TabLayout.Tab tabTitle2 = tabLayout.newTab();
		tabTitle2.setText("Videos");
		tabLayout.addTab(tabTitle2);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		final ViewPager viewPager = findViewById(R.id.pager);
		// Built after both tabs are added, so the adapter gets a count of 2. Adding or removing a
		// tab above changes the page count passed in.
		SavedPagerAdapter adapter = new SavedPagerAdapter
				(getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(adapter);
		// This listener makes swiping update the selected tab; the tab listener below moves pages
		// on tap.
		viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The tab's position is used as the pager position, so tab order must match the
				// adapter's page order.
				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

	}

	@Override
	public void onStart() {
		super.onStart();

		// A fresh BannerAd is made on each start, so returning here calls showBanner on
		// ad_view_container again.
		BannerAd adController = new BannerAd(this);
		FrameLayout frameLayout = findViewById(R.id.ad_view_container);
		adController.showBanner(frameLayout);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Back button click handler
		if(item.getItemId() == android.R.id.home){
			// The up arrow closes this screen. The call still reaches super, whose return value is
			// used for every item.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
