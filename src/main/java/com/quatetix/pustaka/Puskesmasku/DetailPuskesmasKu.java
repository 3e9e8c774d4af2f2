/*
 * Shows the details of one entry using only the Intent extras it was started with (name, address,
 * phone and photo URL), with the photo loaded by Glide.
 */
package com.quatetix.pustaka.Puskesmasku;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatetix.pustaka.R;

public class DetailPuskesmasKu extends AppCompatActivity {

    ImageView image;
    TextView txt_informasi_puskesmas, txt_nama_puskesmas, txt_alamat_puskesmas, txt_telepon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_puskesmas_ku);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        image = findViewById(R.id.image);
        txt_informasi_puskesmas = findViewById(R.id.txt_informasi_puskesmas);
        txt_nama_puskesmas = findViewById(R.id.txt_nama_puskesmas);
        txt_alamat_puskesmas = findViewById(R.id.txt_alamat_puskesmas);
        txt_telepon = findViewById(R.id.txt_telepon);

        // The extra keys must match those set by the starting screen; a missing "nama_puskesmas"
        // extra gives null, so this header would read "Informasi null".
        txt_informasi_puskesmas.setText("Informasi " + getIntent().getStringExtra("nama_puskesmas"));
        txt_nama_puskesmas.setText(getIntent().getStringExtra("nama_puskesmas"));
        txt_alamat_puskesmas.setText(getIntent().getStringExtra("alamat"));
        txt_telepon.setText(getIntent().getStringExtra("telepon"));

        // Shows ic_hospital while the image loads and keeps it if the load fails.
        Glide.with(DetailPuskesmasKu.this)
                .load(getIntent().getStringExtra("foto"))
                .placeholder(R.drawable.ic_hospital)
                .error(R.drawable.ic_hospital)
                .into(image);

    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    // The toolbar is not installed as the support action bar.
    @Override
    public void setSupportActionBar(Toolbar toolbar) {}
}
