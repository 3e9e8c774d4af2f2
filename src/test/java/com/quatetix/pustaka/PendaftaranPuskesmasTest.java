/*
 * Drives the online registration flow under Robolectric: the list built from
 * assets/puskesmas.json, its filter, a tapped row opening its form, the form's date picker,
 * validation and outgoing chat link, and the Up arrow on every screen. The static helpers compare
 * rows with the asset read from the source tree and are reused by PuskesmaskuTest, so both lists
 * must share row ids and the JSON order.
 */
package com.quatetix.pustaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.Filterable;
import android.widget.TextView;

import com.quatetix.pustaka.PendaftaranPuskesmas.InputPendaftaranPuskesmas;
import com.quatetix.pustaka.PendaftaranPuskesmas.PendaftaranPuskesmasAct;
import com.quatetix.pustaka.Puskesmasku.DetailPuskesmasKu;
import com.quatetix.pustaka.Puskesmasku.PuskesmasKuAct;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PendaftaranPuskesmasTest {

    /**
     * FIELDS, VALUES and TOASTS are parallel arrays in the form's validation order: index i gives
     * a field, the text put into it and the toast expected when it is the first empty one.
     */
    static final int[] FIELDS = {R.id.txt_nik, R.id.txt_no_cm, R.id.txt_nama, R.id.txt_tgl_lahir,
            R.id.txt_bln_lahir, R.id.txt_thn_lahir, R.id.txt_alamat, R.id.txt_tgl_kunjungan};
    static final String[] VALUES = {"3201010101900001", "CM-17", "Budi", "01", "02", "1990", "Jl. Melati 3", "2026-03-05"};
    static final String[] TOASTS = {"NIK Harus Diisi", "Nomor Kartu Berobat Harus Diisi", "Nama Harus Diisi",
            "Tanggal Lahir Harus Diisi", "Bulan Lahir Harus Diisi", "Tahun Lahir Harus Diisi", "Alamat Harus Diisi",
            "Tanggal Periksa Harus Diisi"};

    /** The records of the shipped assets/puskesmas.json. */
    static JSONArray sarkes() throws Exception {
        // The relative path resolves against the working directory, which for Gradle unit tests is
        // the module folder holding src.
        byte[] json = Files.readAllBytes(Paths.get("src/main/assets/puskesmas.json"));
        return new JSONObject(new String(json, StandardCharsets.UTF_8)).getJSONArray("sarkes");
    }

    /** Checks that the list shows one row per shipped record and returns it. */
    static RecyclerView assertRowPerRecord(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_puskesmas);
        JSONArray records = sarkes();
        // Child count equals record count only while every row fits on screen, because
        // RecyclerView creates children just for visible rows; rows must also appear in the
        // asset's order.
        assertEquals(records.length(), list.getChildCount());
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            assertEquals(record.getString("nama"), text(list.getChildAt(i).findViewById(R.id.txt_nama_puskesmas)));
            assertEquals(record.getString("alamat"), text(list.getChildAt(i).findViewById(R.id.txt_alamat_puskesmas)));
            assertEquals(record.getString("telepon"), text(list.getChildAt(i).findViewById(R.id.txt_telepon)));
        }
        return list;
    }

    /** Filters the list by part of the second name: only its row stays. */
    static void assertFilterKeepsMatch(Activity activity) throws Exception {
        RecyclerView list = assertRowPerRecord(activity);
        ((Filterable) list.getAdapter()).getFilter().filter("sukajadi");
        ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals(sarkes().getJSONObject(1).getString("alamat"), text(list.getChildAt(0).findViewById(R.id.txt_alamat_puskesmas)));
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Builds the form as a tapped row would; the phone extra becomes the recipient of the outgoing
     * link, and setup() runs the lifecycle through resume.
     */
    private InputPendaftaranPuskesmas form() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPendaftaranPuskesmas.class)
                .putExtra("nama_puskesmas", "Puskesmas Sukamaju").putExtra("telepon", "6281234500001");
        return Robolectric.buildActivity(InputPendaftaranPuskesmas.class, intent).setup().get();
    }

    private InputPendaftaranPuskesmas filledForm() {
        InputPendaftaranPuskesmas form = form();
        for (int i = 0; i < FIELDS.length; i++) {
            ((TextView) form.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        return form;
    }

    @Test
    public void listShowsEveryShippedPuskesmas() throws Exception {
        assertRowPerRecord(Robolectric.buildActivity(PendaftaranPuskesmasAct.class).setup().get());
    }

    @Test
    public void filterKeepsMatchingRows() throws Exception {
        assertFilterKeepsMatch(Robolectric.buildActivity(PendaftaranPuskesmasAct.class).setup().get());
    }

    @Test
    public void tappingRowOpensItsForm() throws Exception {
        PendaftaranPuskesmasAct activity = Robolectric.buildActivity(PendaftaranPuskesmasAct.class).setup().get();
        // Tapping the second row rather than the first shows the extras come from the tapped
        // record, not a fixed one.
        assertRowPerRecord(activity).getChildAt(1).performClick();

        JSONObject record = sarkes().getJSONObject(1);
        // getNextStartedActivity pops the intent the click queued; Robolectric does not launch it,
        // so the form is built from it by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputPendaftaranPuskesmas.class.getName(), started.getComponent().getClassName());
        assertEquals(record.getString("telepon"), started.getStringExtra("telepon"));
        InputPendaftaranPuskesmas form = Robolectric.buildActivity(InputPendaftaranPuskesmas.class, started).setup().get();
        assertEquals("Pendaftaran Online " + record.getString("nama"), text(form.findViewById(R.id.text_puskesmas)));
    }

    @Test
    public void touchingVisitDatePicksPaddedDate() {
        InputPendaftaranPuskesmas form = form();
        // Only ACTION_DOWN is sent, so the field must open the picker on touch down rather than on
        // a completed click.
        form.findViewById(R.id.txt_tgl_kunjungan).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // DatePicker months are zero-based: month 2 is shown as 03, and day 5 is padded to 05.
        dialog.updateDate(2026, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The visit date field holds year-month-day while ubah_tanggal shows the same day as
        // day-month-year.
        assertEquals("2026-03-05", text(form.findViewById(R.id.txt_tgl_kunjungan)));
        assertEquals("05-03-2026", text(form.findViewById(R.id.ubah_tanggal)));
    }

    @Test
    public void fullFormOpensWhatsAppAndClears() {
        InputPendaftaranPuskesmas form = filledForm();
        form.findViewById(R.id.btn_daftar).performClick();

        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The link joins the fields with %23, the encoded '#', puts the birth parts together as
        // day-month-year, places fixed Poli Umum and Umum segments before and after the visit
        // date, encodes spaces as %20 and prefixes the phone with '+'.
        assertEquals("http://api.whatsapp.com/send?phone=+6281234500001&text=3201010101900001%23CM-17%23Budi%23"
                + "01-02-1990%23Jl.%20Melati%203%23Poli%20Umum%232026-03-05%23Umum", started.getDataString());
        // A successful send empties every field.
        for (int field : FIELDS) {
            assertEquals("", text(form.findViewById(field)));
        }
    }

    @Test
    public void firstEmptyFieldIsNamedAndNothingOpens() {
        for (int i = 0; i < FIELDS.length; i++) {
            // Besides field i the last field is also blanked, so for every earlier i two fields
            // are empty and the toast must name the earlier one, proving checks run in FIELDS
            // order and stop at the first gap.
            InputPendaftaranPuskesmas form = filledForm();
            ((TextView) form.findViewById(FIELDS[i])).setText("");
            ((TextView) form.findViewById(FIELDS[FIELDS.length - 1])).setText("");
            form.findViewById(R.id.btn_daftar).performClick();

            assertEquals(TOASTS[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void noAppForLinkKeepsInput() {
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent, as happens with no chat app installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        InputPendaftaranPuskesmas form = filledForm();
        form.findViewById(R.id.btn_daftar).performClick();

        assertEquals("Whatsapp tidak ter-install", ShadowToast.getTextOfLatestToast());
        // Input is kept after the failure, unlike the success path that clears the fields.
        assertEquals(VALUES[0], text(form.findViewById(R.id.txt_nik)));
    }

    @Test
    public void upArrowFinishesEveryScreenThatShowsIt() {
        // The detail and form screens are built here without extras, so they must open even when
        // nothing was passed.
        Class<?>[] screens = {PendaftaranPuskesmasAct.class, InputPendaftaranPuskesmas.class,
                PuskesmasKuAct.class, DetailPuskesmasKu.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
