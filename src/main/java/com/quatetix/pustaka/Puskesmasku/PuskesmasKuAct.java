/*
 * Hosts the list and map pages of Puskesmasku in a ViewPager under a TabLayout, kept in step both
 * ways.
 */
package com.quatetix.pustaka.Puskesmasku;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.quatetix.pustaka.R;

/**
 * Puskesmasku: the list tab and the map tab over a ViewPager. Swiping selects the tab, and a
 * selected tab turns the pager.
 */
public class PuskesmasKuAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puskesmas_ku);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapterDetail(getSupportFragmentManager(), tabLayout.getTabCount()));
        // This listener moves the tab selection on a swipe and the next one turns the pager on a
        // tab tap; without either, tabs and pages drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up acts like Back and closes this screen; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
