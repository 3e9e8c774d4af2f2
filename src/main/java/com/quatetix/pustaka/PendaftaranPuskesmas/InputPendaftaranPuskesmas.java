/*
 * Online registration form for the puskesmas whose name and phone arrive as intent extras. The
 * user fills in patient fields, picks a visit date in a DatePickerDialog and picks a payment
 * method and a poli from two spinners loaded from string arrays. Pressing the button checks each
 * required field in turn. When all are filled, openWhatsApp joins the values with "#" into a
 * message, opens a WhatsApp send link to "+" plus the phone, and then clears the text fields.
 */
package com.quatetix.pustaka.PendaftaranPuskesmas;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetix.pustaka.R;

import java.util.Calendar;

public class InputPendaftaranPuskesmas extends AppCompatActivity {

    Spinner spinner_cara_bayar, spinner_poli_tujuan;

    /**
     * Both come from the row the user tapped in the list; telepon becomes the WhatsApp target once
     * "+" is put in front, so it must hold the digits without a plus sign.
     */
    String nama_puskesmas;
    String telepon;

    String[] cara_bayar;
    String[] poli;

    TextView text_puskesmas, ubah_tanggal;
    EditText txt_nik, txt_no_cm, txt_nama, txt_tgl_lahir, txt_bln_lahir, txt_thn_lahir, txt_alamat, txt_tgl_kunjungan;

    Button btn_daftar;

    String tanggal_lahir;

    /**
     * Visit date parts. The month is zero-based, as with Calendar and DatePicker, and is used
     * directly as an index into arrMonth.
     */
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Id for the managed-dialog calls showDialog and onCreateDialog. The Activity creates the
     * dialog once per id and reuses it, so the starting date is only read the first time.
     */
    static final int DATE_DIALOG_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pendaftaran_puskesmas);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        nama_puskesmas=getIntent().getStringExtra("nama_puskesmas");
        telepon=getIntent().getStringExtra("telepon");

        text_puskesmas=findViewById(R.id.text_puskesmas);
        text_puskesmas.setText("Pendaftaran Online "+nama_puskesmas);
        // The title takes the first focus, so no text field starts out focused.
        text_puskesmas.setFocusable(true);
        text_puskesmas.setFocusableInTouchMode(true);
        text_puskesmas.requestFocus();

        txt_nik=findViewById(R.id.txt_nik);
        txt_no_cm=findViewById(R.id.txt_no_cm);
        txt_nama=findViewById(R.id.txt_nama);
        txt_tgl_lahir=findViewById(R.id.txt_tgl_lahir);
        txt_bln_lahir=findViewById(R.id.txt_bln_lahir);
        txt_thn_lahir=findViewById(R.id.txt_thn_lahir);
        txt_alamat=findViewById(R.id.txt_alamat);
        txt_tgl_kunjungan=findViewById(R.id.txt_tgl_kunjungan);
        ubah_tanggal=findViewById(R.id.ubah_tanggal);

        btn_daftar=findViewById(R.id.btn_daftar);

        tanggal_lahir=txt_tgl_lahir.getText().toString()+"-"+txt_bln_lahir.getText().toString()+"-"+txt_thn_lahir.getText().toString();

        // get the current date
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        txt_tgl_kunjungan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch event opens the picker. Returning true consumes the event, so the
                // field never gets a cursor and can only be filled from onDateSet.
                showDialog(DATE_DIALOG_ID);

                return true;
            }

        });

        spinner_cara_bayar = findViewById(R.id.spinner_cara_bayar);
        // The spinner entries come from string array resources; openWhatsApp sends the selected
        // item's text.
        cara_bayar = getResources().getStringArray(R.array.cara_bayar);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, cara_bayar);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_cara_bayar.setAdapter(dataAdapter);

        spinner_poli_tujuan = findViewById(R.id.spinner_poli_tujuan);
        poli = getResources().getStringArray(R.array.poli);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, poli);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_poli_tujuan.setAdapter(dataAdapter2);

        btn_daftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in the order shown, and only the first empty one gets a
                // toast; nothing is sent until all eight are non-empty. Text with only spaces has
                // length of at least 1 and counts as filled.
                if(txt_nik.getText().toString().length()<1){
                    Toast.makeText(InputPendaftaranPuskesmas.this,"NIK Harus Diisi",Toast.LENGTH_SHORT).show();
                }else if(txt_no_cm.getText().toString().length()<1){
                    Toast.makeText(InputPendaftaranPuskesmas.this,"Nomor Kartu Berobat Harus Diisi",Toast.LENGTH_SHORT).show();
                }else if(txt_nama.getText().toString().length()<1){
                    Toast.makeText(InputPendaftaranPuskesmas.this,"Nama Harus Diisi",Toast.LENGTH_SHORT).show();
                }else if(txt_tgl_lahir.getText().toString().length()<1){
                    Toast.makeText(InputPendaftaranPuskesmas.this,"Tanggal Lahir Harus Diisi",Toast.LENGTH_SHORT).show();
                }else if(txt_bln_lahir.getText().toString().length()<1){
                    Toast.makeText(InputPendaftaranPuskesmas.this,"Bulan Lahir Harus Diisi",Toast.LENGTH_SHORT).show();
                }else if(txt_thn_lahir.getText().toString().length()<1){
                    Toast.makeText(InputPendaftaranPuskesmas.this,"Tahun Lahir Harus Diisi",Toast.LENGTH_SHORT).show();
                }else if(txt_alamat.getText().toString().length()<1){
                    Toast.makeText(InputPendaftaranPuskesmas.this,"Alamat Harus Diisi",Toast.LENGTH_SHORT).show();
                }else if(txt_tgl_kunjungan.getText().toString().length()<1){
                    Toast.makeText(InputPendaftaranPuskesmas.this,"Tanggal Periksa Harus Diisi",Toast.LENGTH_SHORT).show();
                }

                else{

                    openWhatsApp();
                }
            }
        });
    }

    /**
     * Puts the pad string in front (length minus str.length()) times. Example: LPad("7","0",2)
     * gives "07". If str already has the length or more, the offset is 0 or less, so
     * LPad("12","0",2) returns "12" unchanged.
     */
    private static String LPad(String str, String with, int length){
        String pad = "";
        int offset = length - str.length();
        for(int i=0; i<offset; i++){
            pad += with;
        }
        pad += str;
        return pad;
    }

    /**
     * Two-digit month labels, indexed by the zero-based month from the picker: index 0 is "01" and
     * index 11 is "12".
     */
    private String[] arrMonth = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only DATE_DIALOG_ID builds a dialog; any other id returns null.
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,mDay);
        }
        return null;
    }

    /** Listener */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                // Stores the picked date and writes it in two formats: year-MM-dd into the visit
                // field, which is the one sent, and dd-MM-year into ubah_tanggal. Example: month
                // index 8 and day 3 give "09" and "03".
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    mYear = year;
                    mMonth = month;
                    mDay = dayOfMonth;
                    String tanggalKunjungan = mYear + "-" + arrMonth[mMonth] + "-" + LPad(""+ mDay,"0",2);
                    String tanggalUbah = LPad(""+ mDay,"0",2) + "-" + arrMonth[mMonth] + "-" + mYear ;

                    txt_tgl_kunjungan.setText(tanggalKunjungan);
                    ubah_tanggal.setText(tanggalUbah);
                }
            };

    public void openWhatsApp() {
        try {

            // Each field is URL-encoded on its own and the parts are joined with "%23", the
            // encoded "#". The three birth-date parts are joined with a plain "-" instead, so they
            // arrive as one day-month-year value.
            String message = Uri.encode(txt_nik.getText().toString())+"%23"
                    +Uri.encode(txt_no_cm.getText().toString())+"%23"
                    +Uri.encode(txt_nama.getText().toString())+"%23"
                    +Uri.encode(txt_tgl_lahir.getText().toString())+"-"
                    +Uri.encode(txt_bln_lahir.getText().toString())+"-"
                    +Uri.encode(txt_thn_lahir.getText().toString())+"%23"
                    +Uri.encode(txt_alamat.getText().toString())+"%23"
                    +Uri.encode(spinner_poli_tujuan.getSelectedItem().toString())+"%23"
                    +Uri.encode(txt_tgl_kunjungan.getText().toString())+"%23"
                    +Uri.encode(spinner_cara_bayar.getSelectedItem().toString());

            // The phone number from the list gets a "+" in front for the phone parameter of the
            // link.
            String teleponNumber = "+"+telepon;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+teleponNumber +"&text="+message));
            // If no app can handle the link, startActivity throws and the catch shows a toast.
            // Because the clearing comes after this call, the form keeps the user's input in that
            // case.
            startActivity(intent);
            // The text fields are cleared only after the link has been handed off; the two
            // spinners keep their selections.
            txt_nik.setText("");
            txt_no_cm.setText("");
            txt_nama.setText("");
            txt_tgl_lahir.setText("");
            txt_bln_lahir.setText("");
            txt_thn_lahir.setText("");
            txt_alamat.setText("");
            txt_tgl_kunjungan.setText("");
        }
        catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Whatsapp tidak ter-install", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like Back and returns to the previous screen.
        onBackPressed();
        return true;
    }

    // Does not install the toolbar as the action bar.
    @Override
    public void setSupportActionBar(Toolbar toolbar) {}
}
