/*
 * Shows the final score from the "score" extra, maps it to a grade and message, and offers to save
 * the result or return to category selection. Saving builds a Nilai from the category, the score
 * as text and the grade, hands it to DBAdapter.SaveNilai, and then opens KategoriActivity. Back
 * asks for confirmation, as on the quiz screen, and leaves without saving.
 */
package com.evlatec.kuisindonesiapintar;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evlatec.kuisindonesiapintar.util.DBAdapter;

public class ResultActivity extends AppCompatActivity {
	private TextView result, ucapan, grade;
	private Button btn_kembali, btn_Savenilai;
	Toast pesansimpan;
	private DBAdapter db;
	/**
	 * Filled only when the intent carries extras. Otherwise they stay null and are passed to Nilai
	 * unchanged.
	 */
	private String simpan_nilai, simpan_grade;
	String ambil_kategori;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		GameHelper.InitSounds(this, new String[]{"klik"});
		db=DBAdapter.getInstance(this);
		
		result = findViewById(R.id.TvNilaiAkhir);
		ucapan = findViewById(R.id.TvUcapan);
		grade = findViewById(R.id.TvGradeInfo);
		btn_kembali = findViewById(R.id.btnMainLagi);
		btn_Savenilai = findViewById(R.id.btnSaveNilai);
		
		Bundle dataBundle = getIntent().getExtras();
		if (dataBundle != null)
		{
		   // getInt returns 0 when "score" is absent, which falls through to grade E.
		   int score = dataBundle.getInt("score");
		   // The bands are checked top-down. MainActivity adds 5 points per correct answer, so 15
		   // correct gives 75: it fails ≥80, matches 70–79 and gets grade B.
		   if(score >=80)
			{
				ucapan.setText("Selamat Nilai Anda Sangat Bagus...");
				grade.setText("Grade A");
				simpan_grade="A";
			}
			else if(score >=70 && score <=79)
			{
				ucapan.setText("Selamat Nilai Anda Bagus...");
				grade.setText("Grade B");
				simpan_grade="B";
			}
			else if(score >=60 && score <=69)
			{
				ucapan.setText("Selamat Nilai Anda Cukup Bagus...");
				grade.setText("Grade C");
				simpan_grade="C";
			}
			else if(score >=50 && score <=59)
			{
				ucapan.setText("Maaf Nilai Anda Kurang Bagus...");
				grade.setText("Grade D");
				simpan_grade="D";
			}
			else
			{
				ucapan.setText("Maaf Anda Gagal Dalam Kuis ini...");
				grade.setText("Grade E");
				simpan_grade="E";
			}
			result.setText("Nilai " +score);
		   
		   ambil_kategori=dataBundle.getString("kategori");
		   // The score is kept as text, the form stored with the grade through Nilai.
		   simpan_nilai=String.valueOf(score);
		}
		// Returns to category selection without saving anything.
		btn_kembali.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GameHelper.playSound(getApplicationContext(), "klik");	
				Intent berpindah = new Intent(getApplicationContext(), KategoriActivity.class);
				startActivity(berpindah);
				finish();
			}
		});
		
		
		btn_Savenilai.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GameHelper.playSound(getApplicationContext(), "klik");	
				// Carries the category, score and grade set in onCreate into the store.
				Nilai n = new Nilai();
				n.setKategori(ambil_kategori);
				n.setNilai(simpan_nilai);
				n.setGrade(simpan_grade);
				db.SaveNilai(n);
				Toast.makeText(getApplicationContext(), "Nilai anda sudah tersimpan", Toast.LENGTH_SHORT).show();
				Intent berpindah = new Intent(getApplicationContext(), KategoriActivity.class);
				startActivity(berpindah);
				finish();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back. Only "Ya" leaves, going to KategoriActivity without
		// saving, while "Tidak" just closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// set pesan dari dialog
			alertDialogBuilder
				.setMessage("Anda yakin ingin mengakhiri kuis ini?");
			alertDialogBuilder
				.setTitle("Akhiri Kuis...")
				.setCancelable(false)
				.setPositiveButton("Ya",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
								Intent berpindah = new Intent(getApplicationContext(), KategoriActivity.class);
								ResultActivity.this.startActivity(berpindah);
								ResultActivity.this.finish();
					}
				  })
				.setNegativeButton("Tidak",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
			 
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show dialog 
				alertDialog.show();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Inflates custompesan with the message, applies the gravity and offset to the given Toast,
	 * and shows it only when its view is not already on screen.
	 */
	void ShowToast(Toast toast, String pesan, int posisi, Point pSize) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custompesan,findViewById(R.id.toast_layout_root));
		TextView text = layout.findViewById(R.id.toast_text);
		text.setText(pesan);
		toast.setGravity(posisi, pSize.x, pSize.y);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		
		if (!toast.getView().isShown()) {
			toast.show();
		}
	}
}
