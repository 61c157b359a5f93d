/*
 * Runs a timed multiple-choice quiz over every question returned by DBAdapter.getAllSoal, shuffled
 * once in onCreate. setupView must bind the widgets before mulaiQuiz shows the first question and
 * starts a 30-minute countdown. Tapping an answer scores it through getAnswer, reveals the correct
 * answer and the Next button, and locks the four choices until Next loads the following question.
 * The shared index currentSoal, advanced by setupSoal, tells Next whether to show another question
 * or hand the score and category to ResultActivity. The countdown's onFinish makes the same
 * hand-off with the remaining time added, and Back asks for confirmation before returning to
 * KategoriActivity.
 */
package com.evlatec.kuisindonesiapintar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evlatec.kuisindonesiapintar.entity.Quiz;
import com.evlatec.kuisindonesiapintar.util.DBAdapter;
import com.evlatec.kuisindonesiapintar.util.Utils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
	
	private static final String TAG = MainActivity.class.getName();
	
	private TextView soal , txtScore, timer, txtjawabanbenar;
	private Button btn_A, btn_B, btn_C, btn_D, btnNext;
	private RadioGroup rg_answer;
	private DBAdapter mDb;
	private List<Quiz> mListQuiz ;
	private Quiz mQuiz;
	/**
	 * mScore grows by 5 for each correct answer in getAnswer; mTime holds the seconds left,
	 * refreshed on every timer tick.
	 */
	private int mScore=0, mTime=0;
	private CountDownTimer mCountDownTimer;
	/**
	 * next_button subtracts the seconds left from this value.
	 */
	private static final int second = 90;
	private static final int milisecond = 20000;
	private static final int detik = 1800000; // 30 menit
	/**
	 * Static, set from the "tf_kategori" extra in onCreate, then shown in the action bar title and
	 * sent on to ResultActivity.
	 */
	public static String kategori;
	LinearLayout lljawabanbenar;
	Toast PesanCek,PesanKosong ;
	/**
	 * Index of the next question to show: setupSoal reads it and then increments it, so it is 1
	 * while the first question is on screen.
	 */
	private int currentSoal = 0;
	
	ActionBar actionBar;
	
	/**
	 * Hides Next and the correct-answer panel, so the only way forward is to pick an answer first.
	 */
	public void hidden_next()
	{
		btnNext.setVisibility(View.GONE);
		txtjawabanbenar.setVisibility(View.GONE);
		lljawabanbenar.setVisibility(View.GONE);
	}
	
	public void show_next()
	{
		btnNext.setVisibility(View.VISIBLE);
		txtjawabanbenar.setVisibility(View.VISIBLE);
		lljawabanbenar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Locks the choices once one is tapped, so each question is scored at most once until Next
	 * re-enables them.
	 */
	public void disable_btn()
	{
		btn_A.setEnabled(false);
        btn_B.setEnabled(false);
        btn_C.setEnabled(false);
        btn_D.setEnabled(false);
	}
	
	public void enable_btn()
	{
		btn_A.setEnabled(true);
        btn_B.setEnabled(true);
        btn_C.setEnabled(true);
        btn_D.setEnabled(true);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		actionBar=getSupportActionBar();
		GameHelper.InitSounds(this, new String[]{"klik","benar","salah","bantuan"});
		Bundle ambil = getIntent().getExtras();
		// Requires the launching intent to carry extras, including the "tf_kategori" string.
		kategori = ambil.getString("tf_kategori");
		
		//get data from dbAdapter
		mDb = DBAdapter.getInstance(this);
		mListQuiz = mDb.getAllSoal();
		
		// Shuffles the list in place, so each run shows the questions in a new order while
		// setupSoal still walks indexes 0, 1, 2 and so on.
		Collections.shuffle(mListQuiz);
	
		
		
		//initialize Input Widget
		setupView();
		
		
		//Get first Question and Start Timer
		mulaiQuiz();
		// Next stays hidden until the first answer is chosen.
		hidden_next();
		
		// Each of the four listeners scores the choice first, then reveals the answer and locks
		// the buttons. Only the tapped button is coloured: blue when its text equals the correct
		// answer, red otherwise.
		btn_A.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getAnswer(btn_A.getText().toString());
				show_next();
				disable_btn();
				txtjawabanbenar.setText("Jawaban : "+mQuiz.getJawaban_benar());
				
				if(mQuiz.getJawaban_benar().equals(btn_A.getText()))
					btn_A.setBackgroundResource(R.drawable.button_blue);
				else
					btn_A.setBackgroundResource(R.drawable.button_red);
			}
		});		
		btn_B.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getAnswer(btn_B.getText().toString());
				show_next();
				disable_btn();
				txtjawabanbenar.setText("Jawaban : "+mQuiz.getJawaban_benar());
				if(mQuiz.getJawaban_benar().equals(btn_B.getText())==true)
					btn_B.setBackgroundResource(R.drawable.button_blue);
				else
					btn_B.setBackgroundResource(R.drawable.button_red);
			}
		});	
		btn_C.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getAnswer(btn_C.getText().toString());
				show_next();
				disable_btn();	
				txtjawabanbenar.setText("Jawaban : "+mQuiz.getJawaban_benar());
				if(mQuiz.getJawaban_benar().equals(btn_C.getText())==true)
					btn_C.setBackgroundResource(R.drawable.button_blue);
				else
					btn_C.setBackgroundResource(R.drawable.button_red);
			}
		});	
		btn_D.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getAnswer(btn_D.getText().toString());
				show_next();
				disable_btn();
				txtjawabanbenar.setText("Jawaban : "+mQuiz.getJawaban_benar());
				if(mQuiz.getJawaban_benar().equals(btn_D.getText())==true)	
					btn_D.setBackgroundResource(R.drawable.button_blue);
				else
					btn_D.setBackgroundResource(R.drawable.button_red);
			}
		});	

		// currentSoal already points past the question on screen. With 20 questions, after the
		// 20th is shown it equals 20, so 20 < 20 fails and the quiz ends instead of loading
		// another question.
		btnNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(currentSoal < mListQuiz.size())
				{	
					hidden_next();
					enable_btn();
					setupSoal();
					// Restores the neutral background that the answer listeners replaced with blue
					// or red.
					btn_A.setBackgroundResource(R.drawable.button_yellow);
					btn_B.setBackgroundResource(R.drawable.button_yellow);
					btn_C.setBackgroundResource(R.drawable.button_yellow);
					btn_D.setBackgroundResource(R.drawable.button_yellow);
					
				}
				else
				{	
					next_button();	
				}	
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stop the countdown so it cannot open the result screen after leaving
		if (mCountDownTimer != null)
			mCountDownTimer.cancel();
	}
	
	private void next_button() {
		// Overwrites mTime with second minus the seconds left. Only score and kategori go into
		// this bundle.
		mTime = second - mTime;
			
		Bundle dataBundle = new Bundle();		
		dataBundle.putInt("score", mScore);
		dataBundle.putString("kategori", kategori);
		
		Intent intent = new Intent(MainActivity.this,ResultActivity.class);
		intent.putExtras(dataBundle);
		startActivity(intent);
		// Finishing keeps the quiz off the back stack beneath ResultActivity.
		finish();
	}

	/**
	 * Shows the first question, then starts the single countdown used for the whole quiz.
	 */
	private void mulaiQuiz() {
		setupSoal();
		setupTimer();
	}
	
	private void setupTimer() {
		// Counts down detik milliseconds, ticking every 1000 ms.
		mCountDownTimer = new CountDownTimer(detik, 1000){
			
			@Override
			public void onTick(long millisUntilFinished) {
				// Splits the remaining time into hours, minutes and seconds. For example,
				// 1,799,000 ms gives 0 hours, 29 minutes and 1799 − 29×60 = 59 seconds, shown as
				// "00:29:59".
				String hms = String.format("%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
				- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
				.toHours(millisUntilFinished)),
				TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
				- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
				.toMinutes(millisUntilFinished)));
				
				timer.setText(hms);
				mTime = (int) (millisUntilFinished / 1000 );
				
			}
			
			@Override
			public void onFinish() {
				// Runs only if the countdown reaches zero while the activity is still alive,
				// because onDestroy cancels it otherwise.
				timer.setText("0");
				// Timeout path: the bundle carries "time" as well as the score and category.
				Toast.makeText(MainActivity.this, "Waktu anda telah habis.", Toast.LENGTH_SHORT).show();
				
				Bundle dataBundle = new Bundle();
				
				dataBundle.putInt("score", mScore);
				dataBundle.putInt("time", mTime);
				dataBundle.putString("kategori", kategori);
				
				Intent intent = new Intent(MainActivity.this,ResultActivity.class);
				intent.putExtras(dataBundle);
				
				startActivity(intent);
				finish();
			}
		}.start();
	}
	
	/**
	 * get(currentSoal) needs the list to hold at least currentSoal + 1 items. Next checks the size
	 * first, but the first call from mulaiQuiz expects a non-empty list.
	 */
	private void setupSoal() {
		Utils.TRACE(TAG, "Soal ke - "+currentSoal);
		Utils.TRACE(TAG, "Size - "+mListQuiz.size());
		
		rg_answer.clearCheck();
		mQuiz = mListQuiz.get(currentSoal);
		// Shows the 1-based question number, so currentSoal 0 displays "Soal Ke - 1".
		actionBar.setTitle(kategori+" : Soal Ke - "+(currentSoal+1) +" Dari 20");
		soal.setText(mQuiz.getSoal());
		btn_A.setText(mQuiz.getJawaban_a());
		btn_B.setText(mQuiz.getJawaban_b());
		btn_C.setText(mQuiz.getJawaban_c());
		btn_D.setText(mQuiz.getJawaban_d());
		// Incremented after reading, so currentSoal equals the number of questions shown so far.
		currentSoal++;
	}
	
	/**
	 * Must run before mulaiQuiz and before the listeners are attached, since both use these
	 * fields. The Toast objects created here are reused by ShowToast.
	 */
	private void setupView() {
		PesanCek = new Toast(this);
		PesanKosong = new Toast(this);
		soal = findViewById(R.id.txtSoal);
		txtScore = findViewById(R.id.txtScore);
		timer = findViewById(R.id.timer);
		txtjawabanbenar=findViewById(R.id.txtjawabanbenar);
		lljawabanbenar=findViewById(R.id.lljawabanbenar);
		txtScore.setText("Score : "+mScore);
		btn_A = findViewById(R.id.rb_A);
		btn_B = findViewById(R.id.rb_B);
		btn_C = findViewById(R.id.rb_C);
		btn_D = findViewById(R.id.rb_D);
		
		rg_answer = findViewById(R.id.rgAnswer);
		btnNext = findViewById(R.id.btnNext);
	}
	
	/**
	 * An exact string match with jawaban_benar adds 5 points, so 16 correct answers give 80.
	 * Either branch plays one of the sounds registered in onCreate.
	 */
	private void getAnswer(String answer) {
		
		if(mQuiz.getJawaban_benar().equals(answer)){
			mScore += 5;
			txtScore.setText("Score : "+mScore);
			ShowToast(PesanCek, "Jawaban anda benar", Gravity.CENTER,new Point(0, -50));
			GameHelper.playSound(getApplicationContext(), "benar");
		}else{
			ShowToast(PesanCek, "Jawaban anda salah", Gravity.CENTER,new Point(0, -50));
			GameHelper.playSound(getApplicationContext(), "salah");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back so the activity is not closed by default. The dialog cannot
		// be dismissed by tapping outside it, and the countdown keeps running while it is open.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// set pesan dari dialog
			alertDialogBuilder
				.setMessage("Anda yakin ingin mengakhiri kuis ini?");
			alertDialogBuilder
				.setTitle("Akhiri kuis")
				.setCancelable(false)
				.setPositiveButton("Ya",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {								
								Intent berpindah = new Intent(getApplicationContext(), KategoriActivity.class);
								MainActivity.this.startActivity(berpindah);
								MainActivity.this.finish();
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
	 * Inflates the custompesan layout with the message, positions the given Toast by gravity and
	 * offset, and shows it only when its view is not already on screen.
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
