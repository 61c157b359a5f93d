/*
 * Robolectric tests of the result screen and the saved-score table, all working through the shared
 * DBAdapter, which is closed after each test. ResultActivity is started directly with a score and
 * the category Sains, and its grade, save, play-again and back actions are checked. The tests also
 * cover NilaiActivity's table, its empty message and its reset, plus forceDatabaseReload.
 */
package com.evlatec.kuisindonesiapintar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.evlatec.kuisindonesiapintar.util.DBAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The result screen, the saved scores, their reset and the database reload.
 */
@RunWith(RobolectricTestRunner.class)
public class NilaiTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tutupDatabase() {
		DBAdapter.getInstance(app).close();
	}

	/**
	 * Builds the result screen the way the quiz starts it, with an int extra "score" and a string
	 * extra "kategori".
	 */
	private ResultActivity hasil(int score) {
		Intent intent = new Intent(app, ResultActivity.class);
		intent.putExtra("score", score);
		intent.putExtra("kategori", "Sains");
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private String teks(View layar, int id) {
		return ((TextView) layar.findViewById(id)).getText().toString();
	}

	/**
	 * Writes a score row straight through DBAdapter, score and grade as text, without going
	 * through the result screen.
	 */
	private void simpan(String kategori, String nilai, String grade) {
		Nilai n = new Nilai();
		n.setKategori(kategori);
		n.setNilai(nilai);
		n.setGrade(grade);
		DBAdapter.getInstance(app).SaveNilai(n);
	}

	private int jumlahNilai() {
		return DBAdapter.getInstance(app).getAllNilai().getCount();
	}

	@Test
	public void gradeMenurutBatasNilai() {
		// Boundary pairs for each grade: 80 and up is A, 70 to 79 is B, 60 to 69 is C, 50 to 59 is
		// D and below 50 is E. For example, 79 gives B and 80 gives A.
		int[] skor = {100, 80, 79, 70, 69, 60, 59, 50, 49, 0};
		String[] grade = {"A", "A", "B", "B", "C", "C", "D", "D", "E", "E"};
		for (int i = 0; i < skor.length; i++) {
			View layar = hasil(skor[i]).getWindow().getDecorView();
			assertEquals("Nilai " + skor[i], teks(layar, R.id.TvNilaiAkhir));
			assertEquals("Grade " + grade[i], teks(layar, R.id.TvGradeInfo));
			// A, B and C compare at or below "C" as strings, so their message starts with Selamat;
			// D and E get Maaf.
			assertTrue(teks(layar, R.id.TvUcapan).startsWith(grade[i].compareTo("C") <= 0 ? "Selamat" : "Maaf"));
		}
	}

	@Test
	public void simpanMenambahBarisNilai() {
		ResultActivity layar = hasil(75);
		layar.findViewById(R.id.btnSaveNilai).performClick();
		Cursor cursor = DBAdapter.getInstance(app).getAllNilai();
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		// Columns come back in the order kategori, nilai, grade; the score 75 is stored as the
		// text "75" with grade B.
		assertEquals("Sains", cursor.getString(0));
		assertEquals("75", cursor.getString(1));
		assertEquals("B", cursor.getString(2));
		assertEquals("Nilai anda sudah tersimpan", ShadowToast.getTextOfLatestToast());
		// After saving, the screen goes on to the category list.
		MulaiTest.assertDibuka(layar, KategoriActivity.class);
	}

	@Test
	public void mainLagiTanpaMenyimpanDanKembaliMintaKonfirmasi() {
		ResultActivity layar = hasil(40);
		layar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back only shows a confirmation dialog and starts nothing until that dialog is answered.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(layar).getNextStartedActivity());

		layar.findViewById(R.id.btnMainLagi).performClick();
		MulaiTest.assertDibuka(layar, KategoriActivity.class);
		// Play again leaves the database empty, so the score 40 was never saved.
		assertEquals(0, jumlahNilai());
	}

	@Test
	public void riwayatNilaiDalamTabel() {
		simpan("Sains", "85", "A");
		simpan("Pengetahuan Umum", "55", "D");
		NilaiActivity layar = Robolectric.setupActivity(NilaiActivity.class);
		TableLayout tabel = layar.findViewById(R.id.tableLayout1);
		// Two saved rows give exactly two children, so the header tl_head sits outside this table.
		// Child 1 is the second saved score, so rows appear in the order they were saved.
		assertEquals(2, tabel.getChildCount());
		TableRow baris = (TableRow) tabel.getChildAt(1);
		assertEquals("Pengetahuan Umum", ((TextView) baris.getChildAt(0)).getText());
		assertEquals("55", ((TextView) baris.getChildAt(1)).getText());
		assertEquals("D", ((TextView) baris.getChildAt(2)).getText());
		assertEquals(View.VISIBLE, layar.findViewById(R.id.tl_head).getVisibility());
		assertEquals(View.GONE, layar.findViewById(R.id.tv_nilai_kosong).getVisibility());

		layar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		MulaiTest.assertDibuka(layar, HalamanUtama.class);
	}

	@Test
	public void resetMenghapusSemuaNilai() {
		simpan("Sains", "85", "A");
		NilaiActivity layar = Robolectric.setupActivity(NilaiActivity.class);
		layar.findViewById(R.id.btn_reset_nilai).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hapus Nilai", shadowOf(dialog).getTitle());
		// Confirming deletes every row, and the empty message then replaces the table.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, jumlahNilai());
		assertEquals("Nilai sudah direset.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, layar.findViewById(R.id.tv_nilai_kosong).getVisibility());
		assertEquals(View.GONE, layar.findViewById(R.id.tableLayout1).getVisibility());
	}

	@Test
	public void tanpaNilaiHanyaPesanKosong() {
		NilaiActivity layar = Robolectric.setupActivity(NilaiActivity.class);
		assertEquals(View.VISIBLE, layar.findViewById(R.id.tv_nilai_kosong).getVisibility());
		assertEquals(View.GONE, layar.findViewById(R.id.tl_head).getVisibility());
		// With nothing saved, reset only shows a toast and opens no confirmation dialog.
		layar.findViewById(R.id.btn_reset_nilai).performClick();
		assertEquals("Tidak ada nilai tersimpan", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void muatUlangDatabaseMenghapusNilai() {
		simpan("Sains", "85", "A");
		// After a reload the saved score is gone but the two categories remain, so scores do not
		// survive a reload while categories do.
		DBAdapter.forceDatabaseReload(app);
		assertEquals(0, jumlahNilai());
		assertEquals(2, DBAdapter.getInstance(app).getAllKategori().size());
	}
}
