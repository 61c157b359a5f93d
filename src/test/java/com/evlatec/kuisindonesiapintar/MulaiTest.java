/*
 * Robolectric tests of how the app is entered and left. The launcher intent goes to the splash
 * screen, which after a delay opens the home menu. Each of the menu's three buttons opens its own
 * screen. The about screen's buttons open view intents, and its back key returns to the menu.
 * assertDibuka, shared with the other test classes, takes the next started intent from the
 * shadow's queue and checks the class it targets.
 */
package com.evlatec.kuisindonesiapintar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, the home menu and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MulaiTest {

	@Test
	public void peluncurMembukaHalamanUtama() throws Exception {
		Intent peluncur = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evlatec.kuisindonesiapintar");
		assertEquals(SplashScreen.class.getName(), peluncur.getComponent().getClassName());
		long mulai = System.currentTimeMillis();
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, peluncur).setup();
		Intent intent = null;
		// Polls in real time every 100 ms for up to 50 tries, 5 seconds in all, until the splash
		// has started its next activity.
		for (int i = 0; i < 50 && intent == null; i++) {
			Thread.sleep(100);
			intent = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertEquals(HalamanUtama.class.getName(), intent.getComponent().getClassName());
		// The hand-off must take at least 1.5 seconds, counted from just before the splash is
		// built.
		assertTrue(System.currentTimeMillis() - mulai >= 1500);
		// Pausing the splash must leave it finishing, so it does not stay behind the menu.
		splash.pause();
		assertTrue(splash.get().isFinishing());

		HalamanUtama menu = Robolectric.buildActivity(HalamanUtama.class, intent).setup().get();
		assertTrue(menu.findViewById(R.id.btnMulai).isShown());
	}

	@Test
	public void menuMembukaKategoriNilaiDanTentang() {
		HalamanUtama menu = Robolectric.setupActivity(HalamanUtama.class);
		int[] tombol = {R.id.btnMulai, R.id.btnNilai, R.id.btnTentang};
		Class<?>[] tujuan = {KategoriActivity.class, NilaiActivity.class, TentangAplikasi.class};
		for (int i = 0; i < tombol.length; i++) {
			menu.findViewById(tombol[i]).performClick();
			// assertDibuka removes each started intent from the queue, so every click is checked
			// against its own target.
			assertDibuka(menu, tujuan[i]);
		}
	}

	@Test
	public void tentangMembukaAlamatnyaDanTombolKembaliKeMenu() {
		TentangAplikasi tentang = Robolectric.setupActivity(TentangAplikasi.class);
		int[] tombol = {R.id.btnTentangWeb, R.id.btnTentangFb, R.id.btnTentangRating};
		String[] alamat = {"http://examplestudio.example/", "https://m.facebook.com/examplestudio/",
				"market://details?id=com.evlatec.kuisindonesiapintar"};
		for (int i = 0; i < tombol.length; i++) {
			tentang.findViewById(tombol[i]).performClick();
			Intent intent = shadowOf(tentang).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Each button must open a view intent on its own fixed address, compared as the full
			// data string.
			assertEquals(alamat[i], intent.getDataString());
		}
		tentang.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertDibuka(tentang, HalamanUtama.class);
		assertTrue(tentang.isFinishing());
	}

	static void assertDibuka(Activity activity, Class<?> tujuan) {
		assertEquals(tujuan.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
