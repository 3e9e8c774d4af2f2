/*
 * Fragment version of the list screen. onCreateView inflates its layout, reads puskesmas.json from
 * the host activity's assets four times, and collects the "nama", "alamat", "foto" and "telepon"
 * values of every "sarkes" record into four index-aligned lists. These lists feed
 * AdapterPuskesmasKu on a vertical RecyclerView. PagerAdapterDetail shows this fragment as its
 * first page.
 */
package com.quatetix.pustaka.Puskesmasku;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatetix.pustaka.Adapters.AdapterPuskesmasKu;
import com.quatetix.pustaka.JSONParser;
import com.quatetix.pustaka.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentListPuskesmasku extends Fragment {

    JSONArray string_json = null;
    /**
     * Index i of each list belongs to record i of "sarkes"; the adapter relies on the lists
     * keeping the same length and order.
     */
    private ArrayList<String> list_puskesmas, list_alamat, list_foto, list_telepon;
    JSONParser jsonParser = new JSONParser();

    AdapterPuskesmasKu adapterPuskesmasKu;
    RecyclerView rv_puskesmas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fragment_list_puskesmasku,container,false);

        // A JSONException here is printed and swallowed. If it comes before the list is created,
        // list_puskesmas stays null; if a later record lacks "nama", the list stops short.
        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());
            string_json = obj.getJSONArray("sarkes");

            list_puskesmas = new ArrayList<String>();

            for (int i = 0; i<string_json.length(); i++){

                JSONObject json = string_json.getJSONObject(i);

                String puskesmas = ""+ json.getString("nama");
                list_puskesmas.add(puskesmas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each block parses its own fresh copy of the asset and overwrites string_json, so the
        // four reads are independent and one failing field does not stop the others.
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

        // Views are looked up on rootView because the fragment's own view is not set until this
        // method returns.
        rv_puskesmas = rootView.findViewById(R.id.rv_puskesmas);
        rv_puskesmas.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        rv_puskesmas.setLayoutManager(lm);
        adapterPuskesmasKu = new AdapterPuskesmasKu(this, list_puskesmas, list_alamat, list_foto, list_telepon);
        rv_puskesmas.setAdapter(adapterPuskesmasKu);

        return rootView;
    }

    public String readJSONFromAsset() {
        String json = null;
        try {
            // getActivity() is non-null only while the fragment is attached, which holds during
            // onCreateView. The buffer is sized by available() and filled in one read, and null is
            // returned on IOException.
            InputStream is = getActivity().getAssets().open("puskesmas.json");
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
}
