/*
 * Holds one category row, filled through setters; only the name can be read back.
 */
package com.evlatec.kuisindonesiapintar;

/**
 * One row of tb_kategori.
 */
public class Kategori {
	private int id;
	private String kategori;

	public void setId(int id) {
		this.id = id;
	}

	public String getKategori() {
		return kategori;
	}

	public void setKategori(String kategori) {
		this.kategori = kategori;
	}
}
