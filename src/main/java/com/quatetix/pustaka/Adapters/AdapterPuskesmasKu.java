/*
 * Shows a searchable list of puskesmas rows and opens DetailPuskesmasKu for the row the user taps.
 * The constructor wraps each name in a ModelDaftarPuskesmas held in mArrayList, and the Filter
 * swaps mFilteredList between that list and a subset whose names contain the query. Binding maps
 * each visible position back to its master index and fills the row from four parallel string lists
 * at that index, including the photo URL as text. A tap sends the name, address, phone and photo
 * text shown in the row.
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
import com.quatetix.pustaka.Puskesmasku.DetailPuskesmasKu;
import com.quatetix.pustaka.Puskesmasku.FragmentListPuskesmasku;
import com.quatetix.pustaka.R;

import java.util.ArrayList;

public class AdapterPuskesmasKu extends RecyclerView.Adapter<AdapterPuskesmasKu.ViewHolder> implements Filterable {
    /**
     * Master rows, in the same order as the parallel string lists; this list never changes after
     * construction.
     */
    private ArrayList<ModelDaftarPuskesmas> mArrayList;
    /**
     * Rows currently shown; it is either mArrayList itself or a new list built by the Filter.
     */
    private ArrayList<ModelDaftarPuskesmas> mFilteredList;

    String[] puskesmas;
    String[] telepon;

    /**
     * Set when a holder is created, which always comes before that holder is bound, so Glide has a
     * Context by the first bind.
     */
    private Context context;

    /**
     * Index i of each list describes the same row; the other three must be at least as long as
     * list_puskesmas or onBindViewHolder throws.
     */
    private ArrayList<String> list_puskesmas;
    private ArrayList<String> list_alamat;
    private ArrayList<String> list_foto;
    private ArrayList<String> list_telepon;

    /**
     * The names are copied into models, so later changes to list_puskesmas do not add or remove
     * rows; the other lists are kept by reference and read at bind time. The fragment argument is
     * not stored.
     */
    public AdapterPuskesmasKu(FragmentListPuskesmasku fragmentListPuskesmasku, ArrayList<String> list_puskesmas, ArrayList<String> list_alamat, ArrayList<String> list_foto, ArrayList<String> list_telepon) {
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

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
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

            // The extras come from the row's TextViews, so they match the last bind of that
            // holder.
            Intent intent = new Intent(v.getContext(), DetailPuskesmasKu.class);

            intent.putExtra("nama_puskesmas",txt_nama_puskesmas.getText());
            intent.putExtra("alamat",txt_alamat_puskesmas.getText());
            intent.putExtra("telepon",txt_telepon.getText());
            intent.putExtra("foto",txt_gambar.getText());

            v.getContext().startActivity(intent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_puskesmasku,parent,false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Maps a filtered position to its master index. indexOf matches by identity, because
        // equals is not overridden, so duplicate names still resolve to their own row. Example:
        // with names Alpha, Beta and Gamma and the query "ga", position 0 maps to index 2.
        position = mArrayList.indexOf(mFilteredList.get(position));
        holder.txt_nama_puskesmas.setText(list_puskesmas.get(position));
        holder.txt_alamat_puskesmas.setText(list_alamat.get(position));
        holder.txt_telepon.setText(list_telepon.get(position));
        // Puts the photo URL into txt_gambar so that onClick can send it as the "foto" extra.
        holder.txt_gambar.setText(list_foto.get(position));

        Glide.with(context)
                .load(list_foto.get(position))
                .placeholder(R.drawable.ic_hospital)
                .error(R.drawable.ic_hospital)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Only the filtered rows are counted.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Both the name and the query are lowercased before the contains check.
                String charString = charSequence.toString().toLowerCase();

                // An empty query brings back the full master list.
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
                // Runs on the UI thread: it makes the swap visible and refreshes every row.
                mFilteredList = (ArrayList<ModelDaftarPuskesmas>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
