/*
 * Shows a searchable list of puskesmas rows in a RecyclerView and opens InputPendaftaranPuskesmas
 * for the row the user taps. The constructor builds one ModelDaftarPuskesmas per name in
 * mArrayList. mFilteredList is either that same list or a subset made by the Filter. Binding maps
 * each visible position back to its index in mArrayList, then reads the name, address, phone and
 * photo from four parallel string lists at that index. Tapping a row sends the texts shown in that
 * row as intent extras.
 */
package com.quatetix.pustaka.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatetix.pustaka.Model.ModelDaftarPuskesmas;
import com.quatetix.pustaka.PendaftaranPuskesmas.InputPendaftaranPuskesmas;
import com.quatetix.pustaka.PendaftaranPuskesmas.PendaftaranPuskesmasAct;
import com.quatetix.pustaka.R;

import java.util.ArrayList;

public class AdapterDaftarPuskesmas extends RecyclerView.Adapter<AdapterDaftarPuskesmas.ViewHolder> implements Filterable {
    /**
     * Master row list, fixed at construction: one model per name, in the same order as the
     * parallel string lists.
     */
    private ArrayList<ModelDaftarPuskesmas> mArrayList;
    /**
     * Rows currently shown. getItemCount and onBindViewHolder index into it, and it is replaced as
     * a whole, never edited in place.
     */
    private ArrayList<ModelDaftarPuskesmas> mFilteredList;

    String[] puskesmas;
    String[] telepon;

    /**
     * Set from the parent in onCreateViewHolder and used by Glide in onBindViewHolder; a holder is
     * always created before it is bound, so this is set by the first bind.
     */
    private Context context;

    /**
     * Parallel lists: index i in each describes the same row, so the other three must be at least
     * as long as list_puskesmas or binding throws IndexOutOfBoundsException.
     */
    private ArrayList<String> list_puskesmas;
    private ArrayList<String> list_alamat;
    private ArrayList<String> list_foto;
    private ArrayList<String> list_telepon;


    /**
     * The names are copied into mArrayList here, which sets the rows. The other lists are kept by
     * reference, and the activity argument is not stored.
     */
    public AdapterDaftarPuskesmas(PendaftaranPuskesmasAct daftarPuskesmas, ArrayList<String> list_puskesmas, ArrayList<String> list_alamat, ArrayList<String> list_foto, ArrayList<String> list_telepon) {
        this.list_puskesmas = list_puskesmas;
        this.list_alamat = list_alamat;
        this.list_foto = list_foto;
        this.list_telepon = list_telepon;

        mArrayList = new ArrayList<>();
        for (String nama : list_puskesmas) {
            ModelDaftarPuskesmas modelDaftarPuskesmas = new ModelDaftarPuskesmas();
            modelDaftarPuskesmas.setNama_puskesmas(nama);
            mArrayList.add(modelDaftarPuskesmas);
        }
        mFilteredList = mArrayList;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txt_nama_puskesmas, txt_alamat_puskesmas, txt_telepon, txt_gambar;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_nama_puskesmas=itemView.findViewById(R.id.txt_nama_puskesmas);
            txt_alamat_puskesmas=itemView.findViewById(R.id.txt_alamat_puskesmas);
            txt_telepon=itemView.findViewById(R.id.txt_telepon);
            txt_gambar=itemView.findViewById(R.id.txt_gambar);
            image=itemView.findViewById(R.id.image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The extras are read from the row's TextViews, so they carry whatever the last bind
            // wrote there; the photo is not sent.
            Intent intent = new Intent(v.getContext(), InputPendaftaranPuskesmas.class);

            intent.putExtra("nama_puskesmas",txt_nama_puskesmas.getText());
            intent.putExtra("alamat",txt_alamat_puskesmas.getText());
            intent.putExtra("telepon",txt_telepon.getText());

            v.getContext().startActivity(intent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_daftar_puskesmas,parent,false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Turns a filtered position into a master index. indexOf compares by identity, because
        // ModelDaftarPuskesmas does not override equals, so rows with the same name still map to
        // their own index. Example: with names Alpha, Beta and Gamma and the query "et", only Beta
        // is left; position 0 gives index 1, and list_alamat.get(1) is shown.
        position = mArrayList.indexOf(mFilteredList.get(position));
        holder.txt_nama_puskesmas.setText(list_puskesmas.get(position));
        holder.txt_alamat_puskesmas.setText(list_alamat.get(position));
        holder.txt_telepon.setText(list_telepon.get(position));

        // Glide shows ic_hospital while the image loads and also if loading fails.
        Glide.with(context)
                .load(list_foto.get(position))
                .placeholder(R.drawable.ic_hospital)
                .error(R.drawable.ic_hospital)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered rows, so the list shrinks as soon as publishResults notifies
        // the adapter.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Both the name and the query are lowercased before the contains check.
                String charString = charSequence.toString().toLowerCase();

                // An empty query restores the full master list instead of matching every name
                // against "".
                if (charString.isEmpty()) {

                    mFilteredList = mArrayList;
                } else {

                    ArrayList<ModelDaftarPuskesmas> filteredList = new ArrayList<>();

                    for (ModelDaftarPuskesmas modelDaftarPuskesmas : mArrayList) {

                        if (modelDaftarPuskesmas.getNama_puskesmas().toLowerCase().contains(charString)) {

                            filteredList.add(modelDaftarPuskesmas);
                        }
                    }

                    mFilteredList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. It makes the swap the RecyclerView sees and then
                // refreshes every row, since no per-item changes are worked out.
                mFilteredList = (ArrayList<ModelDaftarPuskesmas>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
