package com.evlatec.kuisindonesiapintar;

/**
 * One saved score of tb_nilai; the score is kept as text.
 */
public class Nilai {
	/**
	 * The score is text, e.g. "75"; the grade is one letter such as "B".
	 */
	private String kategori, nilai, grade;

	public String getKategori() {
		return kategori;
	}

	public void setKategori(String kategori) {
		this.kategori = kategori;
	}

	public String getNilai() {
		return nilai;
	}

	public void setNilai(String nilai) {
		this.nilai = nilai;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
}
