/*
 * Keeps one shared SoundPool and a map from raw resource name to sound ID. InitSounds must load a
 * name before playSound can play it, and playSound ignores a name that was never loaded.
 */
package com.evlatec.kuisindonesiapintar;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short sounds from res/raw, loaded once by name and played by the same name.
 */
public class GameHelper {
	/**
	 * Created on the first InitSounds call and reused after that, with at most four streams
	 * playing at once.
	 */
	private static SoundPool soundPool;
	private static HashMap<String, Integer> daftarSuara = new HashMap<String, Integer>();

	public static void InitSounds(Context context, String[] namaSuara) {
		if (soundPool == null)
			soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		for (String nama : namaSuara) {
			// A name already in the map is not loaded again, so calling InitSounds more than once
			// adds no duplicate sounds.
			if (!daftarSuara.containsKey(nama)) {
				int resId = context.getResources().getIdentifier(nama, "raw", context.getPackageName());
				daftarSuara.put(nama, soundPool.load(context, resId, 1));
			}
		}
	}

	public static void playSound(Context context, String nama) {
		Integer suara = daftarSuara.get(nama);
		if (suara != null)
			soundPool.play(suara, 1, 1, 0, 0, 1);
	}
}
