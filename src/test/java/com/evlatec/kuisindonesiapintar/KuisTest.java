/*
 * Robolectric tests of the quiz. mulaiKuis reaches it as a user would, clicking a category in
 * KategoriActivity and building MainActivity from the intent that list started. tombolJawaban
 * finds the right or wrong button by looking up the question on screen in the database. The tests
 * cover scoring, button colours, moving to the next question, the end after twenty questions, the
 * time limit and the back-key dialog.
 */
package com.evlatec.kuisindonesiapintar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evlatec.kuisindonesiapintar.entity.Quiz;
import com.evlatec.kuisindonesiapintar.util.DBAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The category list and the quiz, started as KategoriActivity starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class KuisTest {
	/**
	 * Answer buttons in option order A to D; tombolJawaban scans them in this order and returns
	 * the first that fits.
	 */
	private static final int[] TOMBOL = {R.id.rb_A, R.id.rb_B, R.id.rb_C, R.id.rb_D};

	@After
	public void tutupDatabase() {
		// DBAdapter is reached through getInstance, so its database is closed after each test
		// instead of being left open for the next.
		DBAdapter.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	private MainActivity mulaiKuis(String kategori) {
		// Clicks every row whose text equals the category; if nothing matches, no activity is
		// started.
		KategoriActivity daftar = Robolectric.setupActivity(KategoriActivity.class);
		ListAdapter adapter = daftar.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i).equals(kategori))
				daftar.getListView().performItemClick(null, i, i);
		Intent intent = shadowOf(daftar).getNextStartedActivity();
		// Builds the quiz from the exact intent the list sent, so its extras are the ones
		// KategoriActivity puts in.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/**
	 * Returns the first button whose text equals the stored correct answer when benar is true, or
	 * differs from it when benar is false; returns null if no button fits.
	 */
	private Button tombolJawaban(MainActivity kuis, boolean benar) {
		String soal = ((TextView) kuis.findViewById(R.id.txtSoal)).getText().toString();
		String jawaban = null;
		for (Quiz q : DBAdapter.getInstance(kuis).getAllSoal())
			if (q.getSoal().equals(soal))
				jawaban = q.getJawaban_benar();
		for (int id : TOMBOL) {
			Button tombol = kuis.findViewById(id);
			if (tombol.getText().toString().equals(jawaban) == benar)
				return tombol;
		}
		return null;
	}

	private String teks(MainActivity kuis, int id) {
		return ((TextView) kuis.findViewById(id)).getText().toString();
	}

	private String pesan() {
		// Answer feedback is read from the toast_text view of the toast's custom layout, while the
		// timeout message is read with getTextOfLatestToast.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	@Test
	public void daftarKategoriMemulaiKuisnya() {
		KategoriActivity daftar = Robolectric.setupActivity(KategoriActivity.class);
		ListAdapter adapter = daftar.getListAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("Pengetahuan Umum", adapter.getItem(0));
		assertEquals("Sains", adapter.getItem(1));
		daftar.getListView().performItemClick(null, 1, 1);
		Intent intent = shadowOf(daftar).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Sains", intent.getStringExtra("tf_kategori"));
	}

	@Test
	public void jawabanBenarMenambahSkorDanSalahTidak() {
		MainActivity kuis = mulaiKuis("Sains");
		assertEquals("Sains : Soal Ke - 1 Dari 20", kuis.getSupportActionBar().getTitle());
		assertEquals(View.GONE, kuis.findViewById(R.id.btnNext).getVisibility());

		Button benar = tombolJawaban(kuis, true);
		benar.performClick();
		// A right answer adds 5 points, so 0 + 5 shows Score : 5, and twenty right answers reach
		// 100.
		assertEquals("Score : 5", teks(kuis, R.id.txtScore));
		// The chosen right button turns blue, the answer text appears, Next becomes visible and
		// option A is disabled.
		assertEquals(R.drawable.button_blue, shadowOf(benar.getBackground()).getCreatedFromResId());
		assertEquals("Jawaban anda benar", pesan());
		assertEquals("Jawaban : " + benar.getText(), teks(kuis, R.id.txtjawabanbenar));
		assertEquals(View.VISIBLE, kuis.findViewById(R.id.btnNext).getVisibility());
		assertFalse(kuis.findViewById(R.id.rb_A).isEnabled());

		kuis.findViewById(R.id.btnNext).performClick();
		assertEquals("Sains : Soal Ke - 2 Dari 20", kuis.getSupportActionBar().getTitle());
		// Next turns the previously chosen button back to yellow and enables it again.
		assertEquals(R.drawable.button_yellow, shadowOf(benar.getBackground()).getCreatedFromResId());
		assertTrue(benar.isEnabled());

		Button salah = tombolJawaban(kuis, false);
		salah.performClick();
		// A wrong answer leaves the score at 5 and turns its button red.
		assertEquals("Score : 5", teks(kuis, R.id.txtScore));
		assertEquals(R.drawable.button_red, shadowOf(salah.getBackground()).getCreatedFromResId());
		assertEquals("Jawaban anda salah", pesan());
	}

	@Test
	public void soalTerakhirMembukaHasil() {
		MainActivity kuis = mulaiKuis("Pengetahuan Umum");
		// Each of the twenty rounds answers correctly and then presses Next. The quiz must stay
		// open until the twentieth Next, which opens ResultActivity with 20 × 5 = 100.
		for (int i = 1; i <= 20; i++) {
			assertEquals("Pengetahuan Umum : Soal Ke - " + i + " Dari 20", kuis.getSupportActionBar().getTitle());
			tombolJawaban(kuis, true).performClick();
			assertFalse(kuis.isFinishing());
			kuis.findViewById(R.id.btnNext).performClick();
		}
		Intent intent = shadowOf(kuis).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(100, intent.getIntExtra("score", -1));
		assertEquals("Pengetahuan Umum", intent.getStringExtra("kategori"));
		assertTrue(kuis.isFinishing());
	}

	@Test
	public void waktuHabisMembukaHasilDenganKategori() {
		MainActivity kuis = mulaiKuis("Sains");
		tombolJawaban(kuis, true).performClick();
		// Five idle seconds into the countdown the display must read 00:29:5x; the pattern lets
		// the last digit vary.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(teks(kuis, R.id.timer).matches("00:29:5[0-9]"));

		// Thirty more minutes runs out the time. The quiz then shows the timeout toast and opens
		// ResultActivity with the score so far, 5 from the one right answer, and the category.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		assertEquals("Waktu anda telah habis.", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(kuis).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getIntExtra("score", -1));
		assertEquals("Sains", intent.getStringExtra("kategori"));
	}

	@Test
	public void kembaliMenanyakanAkhiriKuis() {
		MainActivity kuis = mulaiKuis("Sains");
		KeyEvent kembali = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		assertTrue(kuis.onKeyDown(KeyEvent.KEYCODE_BACK, kembali));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Akhiri kuis", shadowOf(dialog).getTitle());
		// The negative button only dismisses the dialog, and the quiz stays open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(kuis.isFinishing());

		kuis.onKeyDown(KeyEvent.KEYCODE_BACK, kembali);
		// The positive button starts the category list and finishes the quiz.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MulaiTest.assertDibuka(kuis, KategoriActivity.class);
		assertTrue(kuis.isFinishing());
	}
}
