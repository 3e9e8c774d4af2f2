/*
 * Shows a scrollable list built from the "sarkes" array of the bundled puskesmas.json asset.
 * onCreate calls readJSONFromAsset four times, each time parsing the array afresh and pulling one
 * field (nama, alamat, foto, telepon) from every record into its own list. The four lists stay
 * aligned by index with the array order and are handed together to AdapterDaftarPuskesmas, which
 * supplies the RecyclerView rows. The toolbar's up arrow is routed to the back action.
 */
package com.quatetix.pustaka.PendaftaranPuskesmas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.quatetix.pustaka.Adapters.AdapterDaftarPuskesmas;
import com.quatetix.pustaka.JSONParser;
import com.quatetix.pustaka.Model.ModelDaftarPuskesmas;
import com.quatetix.pustaka.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendaftaranPuskesmasAct extends AppCompatActivity {

    /**
     * Holds the most recently parsed "sarkes" array; each of the four blocks in onCreate
     * overwrites it.
     */
    JSONArray string_json = null;
    /**
     * Parallel lists: index i in each refers to record i of the "sarkes" array, so all four must
     * be filled from the same array in the same order.
     */
    private ArrayList<String> list_puskesmas, list_alamat, list_foto, list_telepon;
    JSONParser jsonParser = new JSONParser();

    AdapterDaftarPuskesmas adapterDaftarPuskesmas;
    RecyclerView rv_puskesmas;
    ArrayList<ModelDaftarPuskesmas> mArrayList;
    ArrayList<ModelDaftarPuskesmas> mArrayListJson;
    ModelDaftarPuskesmas modelDaftarPuskesmas = null;
    String[] teleponnya;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendaftaran_puskesmas);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // If the asset is not valid JSON, lacks "sarkes", or a record lacks "nama", the
        // JSONException is only printed, leaving list_puskesmas null or shorter than the other
        // lists.
        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());
            string_json = obj.getJSONArray("sarkes");

            list_puskesmas = new ArrayList<String>();

            for (int i = 0; i<string_json.length(); i++){

                JSONObject json = string_json.getJSONObject(i);

                // With org.json, getString also returns numbers and booleans as text; prefixing an
                // empty string leaves the value unchanged.
                String puskesmas = ""+ json.getString("nama");
                list_puskesmas.add(puskesmas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Re-reads and re-parses the whole asset rather than reusing string_json; the same failure
        // rules apply to the "alamat" field.
        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());
            string_json = obj.getJSONArray("sarkes");

            list_alamat = new ArrayList<String>();

            for (int i = 0; i<string_json.length(); i++){

                JSONObject json = string_json.getJSONObject(i);

                String alamat = ""+ json.getString("alamat");
                list_alamat.add(alamat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());
            string_json = obj.getJSONArray("sarkes");

            list_foto = new ArrayList<String>();

            for (int i = 0; i<string_json.length(); i++){

                JSONObject json = string_json.getJSONObject(i);

                String foto = ""+ json.getString("foto");
                list_foto.add(foto);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());
            string_json = obj.getJSONArray("sarkes");

            list_telepon = new ArrayList<String>();

            for (int i = 0; i<string_json.length(); i++){

                JSONObject json = string_json.getJSONObject(i);

                String telepon = ""+ json.getString("telepon");
                list_telepon.add(telepon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        rv_puskesmas = findViewById(R.id.rv_puskesmas);
        rv_puskesmas.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(PendaftaranPuskesmasAct.this);
        rv_puskesmas.setLayoutManager(lm);
        // The adapter receives the four lists as they stand, so a list left null by a failed block
        // is passed on as null.
        adapterDaftarPuskesmas = new AdapterDaftarPuskesmas(PendaftaranPuskesmasAct.this, list_puskesmas, list_alamat, list_foto, list_telepon);
        rv_puskesmas.setAdapter(adapterDaftarPuskesmas);

    }

    /**
     * Reads the whole asset into a byte array sized by available(), fills it with one read and
     * decodes it as UTF-8; returns null if opening or reading throws IOException.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("puskesmas.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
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
