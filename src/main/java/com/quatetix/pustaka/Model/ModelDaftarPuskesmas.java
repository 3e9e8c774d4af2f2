/*
 * Holds one name string; both list adapters build one model per row and filter on this name.
 */
package com.quatetix.pustaka.Model;

public class ModelDaftarPuskesmas {
    private String nama_puskesmas;

    public String getNama_puskesmas() {
        return nama_puskesmas;
    }

    public void setNama_puskesmas(String nama_puskesmas) {
        this.nama_puskesmas = nama_puskesmas;
    }
}
