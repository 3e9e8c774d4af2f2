/*
 * Opens the app's two sections from its main screen: each button in activity_main starts its own
 * activity with an explicit intent that carries no extras, and this screen stays underneath on the
 * back stack.
 */
package com.quatetix.pustaka;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quatetix.pustaka.PendaftaranPuskesmas.PendaftaranPuskesmasAct;
import com.quatetix.pustaka.Puskesmasku.PuskesmasKuAct;

/**
 * The launcher: one button leads to the online registration list, the other to Puskesmasku.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The listeners are attached after setContentView, since findViewById only finds the
        // buttons once the layout is inflated.
        findViewById(R.id.btn_pendaftaran_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PendaftaranPuskesmasAct.class));
            }
        });

        findViewById(R.id.btn_puskesmasku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PuskesmasKuAct.class));
            }
        });
    }
}
