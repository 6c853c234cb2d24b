/*
 * Shows one committee's details. Names passed in the launching Intent fill the president,
 * vice-president, secretary, treasurer and instructor labels at once. Then, if a network is
 * reachable, two background tasks fetch the instructor and member names from the server, sending
 * the child key read from the Intent. Each task parses on a background thread into outer fields
 * and writes them to the views in onPostExecute. Both the back arrow and the system back button
 * return to Organising_Committee with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Organising_Committee_Child extends AppCompatActivity {
	
	TextView inst_name, inst_name_1, inst_name_2, pres, vp, secre, treas, memb_1, memb_2, memb_3, memb_4, memb_5;
	ImageView back_org_comt_c;
	private Session_SJIS_Students_A session_sjis_students_a;
	private ConnectivityManager cm;
	SharedPreferences sharedPreferences;
	private boolean isNetConnected;
	private Toast toast;
	/**
	 * These are static, so they outlive a single launch: an Intent that omits one of these extras,
	 * or sends it empty, leaves the value from the previous launch in place instead of clearing
	 * it.
	 */
	static String child_id;
	static String verified_key;
	static String approved_key;
	static String pres_view;
	static String vp_view;
	static String sec_view;
	static String treas_view;
	static String inst_view;
	/**
	 * The teacher task fills the first four of these fields and the member task fills the last
	 * five, each in doInBackground; they are read only in that task's onPostExecute.
	 */
	String RefKey_obj, MC83Key_obj, Instructor_Name_1_2_obj, Veryfiedby_obj, Approvedby_obj,
			CommiteeStatus_obj, CommitteeMember1name_obj, CommitteeMember2name_obj, CommitteeMember3name_obj,
			CommitteeMember4name_obj, CommitteeMember5name_obj;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.organising__committee__child);
		
		inst_name = findViewById(R.id.inst_name);
		
		inst_name_1 = findViewById(R.id.inst_name_1);
		inst_name_2 = findViewById(R.id.inst_name_2);
		
		pres = findViewById(R.id.pres);
		vp = findViewById(R.id.vp);
		secre = findViewById(R.id.secre);
		treas = findViewById(R.id.treas);
		
		memb_1 = findViewById(R.id.memb_1);
		memb_2 = findViewById(R.id.memb_2);
		memb_3 = findViewById(R.id.memb_3);
		memb_4 = findViewById(R.id.memb_4);
		memb_5 = findViewById(R.id.memb_5);
		
		back_org_comt_c = findViewById(R.id.back_org_comt_c);
		
		session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
		cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
		sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
		
		// The null test must come first, or isEmpty would throw; isEmpty and equals("") test the
		// same thing, so an empty extra is skipped just like a missing one.
		if (getIntent().getStringExtra("Child_Key") != null && !getIntent().getStringExtra("Child_Key").isEmpty() && !getIntent().getStringExtra("Child_Key").equals("")) {
			
			child_id = getIntent().getStringExtra("Child_Key");
			Log.d("child_id", "" + child_id);
			
		}
		
		if (getIntent().getStringExtra("Verified_id") != null && !getIntent().getStringExtra("Verified_id").isEmpty() && !getIntent().getStringExtra("Verified_id").equals("")) {
			
			verified_key = getIntent().getStringExtra("Verified_id");
			Log.d("verified_key", "" + verified_key);
			
		}
		
		if (getIntent().getStringExtra("Approved_id") != null && !getIntent().getStringExtra("Approved_id").isEmpty() && !getIntent().getStringExtra("Approved_id").equals("")) {
			
			approved_key = getIntent().getStringExtra("Approved_id");
			Log.d("approved_key", "" + approved_key);
			
		}
		
		if (getIntent().getStringExtra("pre_name_Key") != null && !getIntent().getStringExtra("pre_name_Key").isEmpty() && !getIntent().getStringExtra("pre_name_Key").equals("")) {
			
			pres_view = getIntent().getStringExtra("pre_name_Key");
			pres.setText(pres_view);
			Log.d("pre_name_Key", "" + pres_view);
			
		}
		
		if (getIntent().getStringExtra("vp_name_Key") != null && !getIntent().getStringExtra("vp_name_Key").isEmpty() && !getIntent().getStringExtra("vp_name_Key").equals("")) {
			
			vp_view = getIntent().getStringExtra("vp_name_Key");
			vp.setText(vp_view);
			
		}
		
		if (getIntent().getStringExtra("sec_name_Key") != null && !getIntent().getStringExtra("sec_name_Key").isEmpty() && !getIntent().getStringExtra("sec_name_Key").equals("")) {
			
			sec_view = getIntent().getStringExtra("sec_name_Key");
			secre.setText(sec_view);
			
		}
		
		if (getIntent().getStringExtra("tres_name_Key") != null && !getIntent().getStringExtra("tres_name_Key").isEmpty() && !getIntent().getStringExtra("tres_name_Key").equals("")) {
			
			treas_view = getIntent().getStringExtra("tres_name_Key");
			treas.setText(treas_view);
			
		}
		
		if (getIntent().getStringExtra("Inst_Name_Key") != null && !getIntent().getStringExtra("Inst_Name_Key").isEmpty() && !getIntent().getStringExtra("Inst_Name_Key").equals("")) {
			
			inst_view = getIntent().getStringExtra("Inst_Name_Key");
			
		}
		
		// Only the literal text "null", in any case, becomes a red N/A; an unset inst_view falls
		// to the else branch and is passed straight to setText.
		if (inst_view != null && !inst_view.equals("") && inst_view.equalsIgnoreCase("null")) {
			
			inst_name.setText("N/A");
			inst_name.setTextColor(Color.parseColor("#F44336"));
			
		} else {
			
			inst_name.setText(inst_view);
			
		}
		
		// Unlike onBackPressed, this adds FLAG_ACTIVITY_NEW_TASK and does not call finish().
		back_org_comt_c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Organising_Committee_Child.this, Organising_Committee.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		
		// Connectivity is checked once, at creation; with no connection neither task starts and
		// the screen keeps only the Intent values.
		isNetConnected = checkNetConnection();
		if (isNetConnected) {
			
			// With execute() both tasks queue on AsyncTask's default serial executor, so the
			// member request completes before the instructor request starts. Each task shows and
			// dismisses its own progress dialog.
			new Organising_Committee_Member_Async().execute();
			new Organising_Committee_Teacher_Async().execute();
			
		} else {
			
			Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
			
		}
		
		// setStatusBarColor exists only from API 21, hence the version guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#48922F"));
			
		}
		
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Organising_Committee_Child.this, Organising_Committee.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// CLEAR_TOP removes activities stacked above an existing Organising_Committee; finish()
		// then closes this one so it is not left in the back stack.
		finish();// finish current activity
	}
	
	/**
	 * Requests type OC_IN_CHILD for child_id and reads only the first row of the returned Table.
	 */
	class Organising_Committee_Teacher_Async extends AsyncTask<String, String, String> {
		
		ProgressDialog pd_PassUsr;
		String iserror;
		String message;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// The dialog uses a custom layout over a transparent window and cannot be cancelled,
			// so it stays up until onPostExecute dismisses it.
			pd_PassUsr = ProgressDialog.show(Organising_Committee_Child.this, "", "");
			pd_PassUsr.setContentView(R.layout.addprogressdialog);
			pd_PassUsr.setCancelable(false);
			pd_PassUsr.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			pd_PassUsr.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd_PassUsr.show();
			
		}
		
		@Override
		protected String doInBackground(String... strings) {
			
			JSONParser jsonParser = new JSONParser();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			params.add(new BasicNameValuePair("DefultType", "OC_IN_CHILD"));
			params.add(new BasicNameValuePair("ChildKey", child_id));
			
			// String.valueOf turns a null response into the text "null", so the log call gets a
			// non-null message; that text then fails JSON parsing inside the try.
			String resultRes = String.valueOf(jsonParser.makeHttpRequest(All_Api.Organising_Instructor_Name_1_2_Api, "GET", params));
			Log.d("resultRes", resultRes);
			Log.d("Pairs", params.toString());
			
			if (resultRes != null && !resultRes.isEmpty()) {
				
				try {
					
					// Expected shape: an object whose Table field holds a JSON array, given either
					// as an array or as a string. A parse error or missing key is swallowed by the
					// empty catch. If it happens before iserror is read, iserror stays null and
					// onPostExecute shows nothing.
					JSONObject jsonObject1 = new JSONObject(resultRes);
					String Table = jsonObject1.getString("Table");
					JSONArray jsonArray = new JSONArray(Table);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					iserror = jsonObject.getString("iserror");
					message = jsonObject.getString("message");
					
					RefKey_obj = jsonObject.getString("RefKey");
					MC83Key_obj = jsonObject.getString("MC83Key");
					Log.d("MC83Key_obj", MC83Key_obj);
					Instructor_Name_1_2_obj = jsonObject.getString("Instructor_Name_1_2");
					CommiteeStatus_obj = jsonObject.getString("CommiteeStatus");
					
				} catch (Exception e) {
					
				}
			}
			
			// The return value is unused; results reach onPostExecute through the fields set
			// above.
			return null;
		}
		
		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			pd_PassUsr.dismiss();
			
			// Only the exact string "false" proceeds; any other value shows nothing, with no
			// toast, unlike the member task.
			if (iserror != null && !iserror.isEmpty() && iserror.equals("false")) {
				
				// Status "A" fills only the first instructor label and "S" fills only the second,
				// case-insensitively, so "s" selects inst_name_2. Any other status, including
				// null, turns both labels into red N/A.
				if (CommiteeStatus_obj != null && !CommiteeStatus_obj.equals("") && CommiteeStatus_obj.equalsIgnoreCase("A")) {
					
					inst_name_1.setText(Instructor_Name_1_2_obj);
					
				} else if (CommiteeStatus_obj != null && !CommiteeStatus_obj.equals("") && CommiteeStatus_obj.equalsIgnoreCase("S")) {
					
					inst_name_2.setText(Instructor_Name_1_2_obj);
					
				} else {
					
					inst_name_1.setText("N/A");
					inst_name_1.setTextColor(Color.parseColor("#F44336"));
					inst_name_2.setText("N/A");
					inst_name_2.setTextColor(Color.parseColor("#F44336"));
					
				}
			}
		}
	}
	
	/**
	 * Requests type OC_CM_CHILD, adding the college key from the session so the member list is
	 * scoped to the logged-in student's college.
	 */
	class Organising_Committee_Member_Async extends AsyncTask<String, String, String> {
		
		ProgressDialog pd_PassUsr;
		String iserror;
		String message;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pd_PassUsr = ProgressDialog.show(Organising_Committee_Child.this, "", "");
			pd_PassUsr.setContentView(R.layout.addprogressdialog);
			pd_PassUsr.setCancelable(false);
			pd_PassUsr.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			pd_PassUsr.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd_PassUsr.show();
			
		}
		
		@Override
		protected String doInBackground(String... strings) {
			
			JSONParser jsonParser = new JSONParser();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			params.add(new BasicNameValuePair("DefultType", "OC_CM_CHILD"));
			params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
			params.add(new BasicNameValuePair("ChildKey", child_id));
			
			String resultRes = String.valueOf(jsonParser.makeHttpRequest(All_Api.Organising_Committee_Member_Name_Api, "GET", params));
			Log.d("resultRes", resultRes);
			Log.d("Pairs", params.toString());
			
			if (resultRes != null && !resultRes.isEmpty()) {
				
				try {
					
					// Parsing matches the teacher task, but reads five member-name keys. An
					// exception on a later key leaves the earlier members and iserror set, so
					// onPostExecute still runs with the rest null.
					JSONObject jsonObject1 = new JSONObject(resultRes);
					String Table = jsonObject1.getString("Table");
					JSONArray jsonArray = new JSONArray(Table);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					iserror = jsonObject.getString("iserror");
					message = jsonObject.getString("message");
					
					CommitteeMember1name_obj = jsonObject.getString("CommitteeMember1name");
					Log.d("22", CommitteeMember1name_obj);
					CommitteeMember2name_obj = jsonObject.getString("CommitteeMember2name");
					CommitteeMember3name_obj = jsonObject.getString("CommitteeMember3name");
					CommitteeMember4name_obj = jsonObject.getString("CommitteeMember4name");
					CommitteeMember5name_obj = jsonObject.getString("CommitteeMember5name");
					
				} catch (Exception e) {
					
				}
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			pd_PassUsr.dismiss();
			
			if (iserror != null && !iserror.isEmpty() && iserror.equals("false")) {
				
				// Each member label follows the same rule: the literal "null" becomes red N/A, and
				// anything else, including an empty string, is shown as received.
				if (CommitteeMember1name_obj != null && !CommitteeMember1name_obj.equals("") && CommitteeMember1name_obj.equalsIgnoreCase("null")) {
					
					memb_1.setText("N/A");
					memb_1.setTextColor(Color.parseColor("#F44336"));
					
				} else {
					
					memb_1.setText(CommitteeMember1name_obj);
					
				}
				
				if (CommitteeMember2name_obj != null && !CommitteeMember2name_obj.equals("") && CommitteeMember2name_obj.equalsIgnoreCase("null")) {
					
					memb_2.setText("N/A");
					memb_2.setTextColor(Color.parseColor("#F44336"));
					
				} else {
					
					memb_2.setText(CommitteeMember2name_obj);
					
				}
				
				if (CommitteeMember3name_obj != null && !CommitteeMember3name_obj.equals("") && CommitteeMember3name_obj.equalsIgnoreCase("null")) {
					
					memb_3.setText("N/A");
					memb_3.setTextColor(Color.parseColor("#F44336"));
					
				} else {
					
					memb_3.setText(CommitteeMember3name_obj);
					
				}
				
				if (CommitteeMember4name_obj != null && !CommitteeMember4name_obj.equals("") && CommitteeMember4name_obj.equalsIgnoreCase("null")) {
					
					memb_4.setText("N/A");
					memb_4.setTextColor(Color.parseColor("#F44336"));
					
				} else {
					
					memb_4.setText(CommitteeMember4name_obj);
					
				}
				
				if (CommitteeMember5name_obj != null && !CommitteeMember5name_obj.equals("") && CommitteeMember5name_obj.equalsIgnoreCase("null")) {
					
					memb_5.setText("N/A");
					memb_5.setTextColor(Color.parseColor("#F44336"));
					
				} else {
					
					memb_5.setText(CommitteeMember5name_obj);
					
				}
				
			} else {
				
				// message is whatever the server row carried, or unset if parsing failed before it
				// was read.
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	
	/**
	 * Tries Wi-Fi first, then mobile data, then the active network, and returns true at the first
	 * one reporting isConnected(). It returns false only when all three are absent or
	 * disconnected.
	 */
	private boolean checkNetConnection() {
		boolean isNetConnected = false;
		ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo wiffi = manager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wiffi != null && wiffi.isConnected()) {
			isNetConnected = true;
		} else {
			wiffi = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (wiffi != null && wiffi.isConnected()) {
				isNetConnected = true;
			} else {
				wiffi = manager.getActiveNetworkInfo();
				if (wiffi != null && wiffi.isConnected()) {
					isNetConnected = true;
				}
			}
		}
		
		return isNetConnected;
		
	}
	
	/**
	 * Cancels any toast still showing, then builds and styles a new one centred vertically. The
	 * styling after runOnUiThread relies on this being called from the main thread, where the
	 * Runnable runs at once and toast already holds the new instance.
	 */
	private void myCustomtoastM(final String message) {
		
		if (toast != null) {
			toast.cancel();
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				toast = Toast.makeText(getApplicationContext(), " " + message, Toast.LENGTH_SHORT);
				
			}
		});
		toast.getView().setBackgroundResource(R.drawable.custom_toast);
		// The message TextView inside the toast's default view is found by the platform id so its
		// text can be recoloured white against the custom background.
		TextView v = toast.getView().findViewById(android.R.id.message);
		v.setTextColor(Color.WHITE);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
		
	}
	
	/**
	 * These lifecycle overrides only delegate to the superclass; nothing is saved or released, and
	 * running tasks are not cancelled when the activity stops or is destroyed.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
