/*
 * Covers the launcher and the Puskesmasku screens under Robolectric: the two start buttons, the
 * list tab reusing the registration list checks, a row opening its detail screen, and the map tab
 * with tab and pager kept in step. Rows are compared with the shipped asset through the helpers of
 * PendaftaranPuskesmasTest.
 */
package com.quatetix.pustaka;

import static com.quatetix.pustaka.PendaftaranPuskesmasTest.assertFilterKeepsMatch;
import static com.quatetix.pustaka.PendaftaranPuskesmasTest.assertRowPerRecord;
import static com.quatetix.pustaka.PendaftaranPuskesmasTest.sarkes;
import static com.quatetix.pustaka.PendaftaranPuskesmasTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.quatetix.pustaka.PendaftaranPuskesmas.PendaftaranPuskesmasAct;
import com.quatetix.pustaka.Puskesmasku.DetailPuskesmasKu;
import com.quatetix.pustaka.Puskesmasku.FragmentPeta;
import com.quatetix.pustaka.Puskesmasku.PuskesmasKuAct;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuskesmaskuTest {

    @Test
    public void launcherLeadsToBothParts() throws Exception {
        // The launcher activity is looked up through the manifest's launch intent rather than
        // named, so the test follows whichever activity is declared as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quatetix.pustaka");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        main.findViewById(R.id.btn_pendaftaran_online).performClick();
        assertEquals(PendaftaranPuskesmasAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this check sees only the second
        // button's intent.
        main.findViewById(R.id.btn_puskesmasku).performClick();
        assertEquals(PuskesmasKuAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listTabFilterKeepsMatchingRows() throws Exception {
        // The list tab is the pager's first page, so its RecyclerView is found from the activity
        // just like the registration list.
        assertFilterKeepsMatch(Robolectric.buildActivity(PuskesmasKuAct.class).setup().get());
    }

    @Test
    public void listTabRowOpensDetail() throws Exception {
        PuskesmasKuAct activity = Robolectric.buildActivity(PuskesmasKuAct.class).setup().get();
        // Page 0, the list, is shown when the screen opens.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // The third row is used so the extras are tied to the tapped position.
        assertRowPerRecord(activity).getChildAt(2).performClick();

        JSONObject record = sarkes().getJSONObject(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailPuskesmasKu.class.getName(), started.getComponent().getClassName());
        // Only the photo extra is checked on the intent; the other values are checked on the
        // detail screen built from it.
        assertEquals(record.getString("foto"), started.getStringExtra("foto"));
        DetailPuskesmasKu detail = Robolectric.buildActivity(DetailPuskesmasKu.class, started).setup().get();
        assertEquals("Informasi " + record.getString("nama"), text(detail.findViewById(R.id.txt_informasi_puskesmas)));
        assertEquals(record.getString("nama"), text(detail.findViewById(R.id.txt_nama_puskesmas)));
        assertEquals(record.getString("alamat"), text(detail.findViewById(R.id.txt_alamat_puskesmas)));
        assertEquals(record.getString("telepon"), text(detail.findViewById(R.id.txt_telepon)));
    }

    @Test
    public void petaTabShowsMapAndSwipingSelectsTab() {
        PuskesmasKuAct activity = Robolectric.buildActivity(PuskesmasKuAct.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.pager);

        tabs.getTabAt(1).select();
        // Selecting tab 1 turns the pager through the tab listener, and idling lets the map
        // fragment be created and attached.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Peta", tabs.getTabAt(1).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        WebView map = null;
        // The fragment is found by type because the pager's adapter, not the test, tags its
        // fragments; FragmentPeta's root view is the WebView itself.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentPeta) {
                map = (WebView) fragment.getView();
            }
        }
        assertEquals("https://www.google.com/maps/search/puskesmas", shadowOf(map).getLastLoadedUrl());

        // Turning the pager back must move the tab selection too, through the page change
        // listener.
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
