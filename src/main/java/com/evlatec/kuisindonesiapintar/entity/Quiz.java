/*
 * Holds one question: its text, options a to d, and the correct answer stored as that option's
 * text rather than a letter. A check therefore compares the chosen option's text with
 * getJawaban_benar. Only id has no getter.
 */
package com.evlatec.kuisindonesiapintar.entity;

/**
 * One question of tb_soal with its four options and the text of the right one.
 */
public class Quiz {
	private int id;
	/**
	 * jawaban_benar must equal one option string exactly, or a text comparison finds no right
	 * button.
	 */
	private String soal, jawaban_a, jawaban_b, jawaban_c, jawaban_d, jawaban_benar;

	public void setId(int id) {
		this.id = id;
	}

	public String getSoal() {
		return soal;
	}

	public void setSoal(String soal) {
		this.soal = soal;
	}

	public String getJawaban_a() {
		return jawaban_a;
	}

	public void setJawaban_a(String jawaban_a) {
		this.jawaban_a = jawaban_a;
	}

	public String getJawaban_b() {
		return jawaban_b;
	}

	public void setJawaban_b(String jawaban_b) {
		this.jawaban_b = jawaban_b;
	}

	public String getJawaban_c() {
		return jawaban_c;
	}

	public void setJawaban_c(String jawaban_c) {
		this.jawaban_c = jawaban_c;
	}

	public String getJawaban_d() {
		return jawaban_d;
	}

	public void setJawaban_d(String jawaban_d) {
		this.jawaban_d = jawaban_d;
	}

	public String getJawaban_benar() {
		return jawaban_benar;
	}

	public void setJawaban_benar(String jawaban_benar) {
		this.jawaban_benar = jawaban_benar;
	}
}
