/*
 * Shows the saved scores from DBAdapter.getAllNilai as a table, with one TableRow per cursor row
 * and one TextView per column. When nothing is stored it hides the table and shows tv_nilai_kosong
 * instead. The reset button counts the stored rows first and asks for confirmation only when there
 * is something to delete. Confirming calls delete_nilai and rebuilds the table, and Back jumps to
 * HalamanUtama.
 */
package com.evlatec.kuisindonesiapintar;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.evlatec.kuisindonesiapintar.util.DBAdapter;

public class NilaiActivity extends Activity {
	private DBAdapter db;
	Toast PesanHapus;
	Button btn_reset;
	TableLayout tabel_nilai, tabel_header;
	TextView tv_nilai_kosong;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nilai);	
		GameHelper.InitSounds(this, new String[]{"klik"});
		tv_nilai_kosong=findViewById(R.id.tv_nilai_kosong);
		tv_nilai_kosong.setVisibility(View.GONE);
		
		btn_reset = findViewById(R.id.btn_reset_nilai);
		tabel_nilai = findViewById(R.id.tableLayout1);
		tabel_header = findViewById(R.id.tl_head);
		db=DBAdapter.getInstance(this);
		BuildTable();
		
		btn_reset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GameHelper.playSound(getApplicationContext(), "klik");	
				// The count is read and the cursor closed before any dialog opens, so no cursor
				// stays open while the user decides.
				Cursor cursor = db.getAllNilai();
				int jumlah = cursor.getCount();
				cursor.close();
				if(jumlah>0)
				{
					hapus_nilai();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Tidak ada nilai tersimpan", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void hapus_nilai()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set pesan dari dialog
		alertDialogBuilder
			.setMessage("Yakin akan menghapus semua nilai?");
		alertDialogBuilder
			.setTitle("Hapus Nilai")
			.setCancelable(false)
			.setPositiveButton("Ya",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// Deletes every stored score before the table is rebuilt.
					db.delete_nilai();
					Toast.makeText(getApplicationContext(), "Nilai sudah direset.", Toast.LENGTH_SHORT).show();
					// BuildTable only appends rows. Right after the delete the cursor is empty, so
					// it takes the else branch, hides both tables and shows the empty message.
					BuildTable();
				}
			  })
			.setNegativeButton("Tidak",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
	}

	/**
	 * Reads every stored score row and turns it into table cells, closing the cursor at the end
	 * whichever branch is taken.
	 */
	private void BuildTable() {
		
		Cursor cursor = db.getAllNilai();
		
		if(cursor.getCount()>0)
		{
			tabel_header.setVisibility(View.VISIBLE);
			tabel_nilai.setVisibility(View.VISIBLE);
			// Every column becomes a cell, so 2 rows of 3 columns add 2 TableRows of 3 TextViews
			// each, filled by getString(j) in column order.
			int numCols = cursor.getColumnCount();
			int size = cursor.getCount();		
			// The cursor must be placed on its first row before getString. The loop then advances
			// one row per pass, bounded by the count read above.
			cursor.moveToFirst();
			for (int i=0 ;i < size ;i++ )
			{
				TableRow row = new TableRow(this);	
				row.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
				for(int j=0 ;j < numCols ;j++ )
				{
					TextView t = new TextView(this);
					t.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, -2));
					t.setTextSize(18);
					t.setPadding(5, 0, 0, 10);
					t.setText(cursor.getString(j));
					row.addView(t);//assign textView value to tableRow
				}
				cursor.moveToNext();
				tabel_nilai.setWeightSum(1);
				tabel_nilai.addView(row); // assign row value to TableLayout
			}
		}
		else
		{
			tabel_header.setVisibility(View.GONE);
			tabel_nilai.setVisibility(View.GONE);
			tv_nilai_kosong.setVisibility(View.VISIBLE);
		}
		cursor.close();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than Back keep their default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		Intent berpindah = new Intent(getApplicationContext(), HalamanUtama.class);
		NilaiActivity.this.startActivity(berpindah);
		NilaiActivity.this.finish();
		// Back opens HalamanUtama and finishes this screen.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Inflates custompesan with the message, sets the gravity and offset on the given Toast, and
	 * shows it only when its view is not already on screen.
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
