/*
 * Lets the user pick one tehsil from a list fetched from the server and hands the choice back
 * through the activity result. onCreate checks connectivity and starts LoadList, which shows a
 * blocking progress dialog and fetches JSON over GET using the caller's "did" extra. It then
 * parses the JSON into ShowCourse items in the static listItems and attaches a ViewAdapter to the
 * RecyclerView. Tapping a row sets RESULT_OK with that item's values and finishes, so a caller
 * that started this screen for a result receives the choice in onActivityResult.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tehsil extends Activity {
	public RecyclerView navRecycler;
	LoadList loadList;
	ConnectionDetector cd;
	public static ArrayList<ShowCourse> listItems;
	public ViewAdapter myAdapter;
	/**
	 * Query path appended to Utils.URLLIVEGET; the id value is concatenated directly after the '='
	 * sign.
	 */
	public static String listPath = "ssup_apiget/gettehsil.php?tehsil=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_district);
		cd = new ConnectionDetector(this);

		navRecycler = (RecyclerView) findViewById(R.id.navRecycler);
		navRecycler.setLayoutManager(new LinearLayoutManager(this));
		// Without a connection no task starts, loadList stays null and the list stays empty; only
		// a toast is shown.
		if (cd.isConnectingToInternet()) {
			loadList = (LoadList) new LoadList().execute();
		} else {
			Toast.makeText(Tehsil.this, "No Internet Connection",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onDestroy() {
		// The progress dialog goes with the screen, so a later answer has none to close
		if (loadList != null) {
			loadList.pdialog.dismiss();
		}
		super.onDestroy();
	}

	public class LoadList extends AsyncTask<String, Void, String> {
		ProgressDialog pdialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(Tehsil.this);
			pdialog.setMessage("Loading...");
			// Not cancelable, so the user cannot dismiss it and use an empty list while the
			// request runs.
			pdialog.setCancelable(false);
			pdialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("url===" + listPath);
			// Example: a "did" extra of 12 requests URLLIVEGET +
			// "ssup_apiget/gettehsil.php?tehsil=12"; the extra is read on the worker thread from
			// the activity's intent.
			return (SimpleHTTPConnection
					.sendByGET(Utils.URLLIVEGET
							+ listPath
							+ getIntent().getStringExtra(
									"did")));

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pdialog.dismiss();
			// A fresh list replaces the static one on each load, so items from an earlier load are
			// not kept.
			listItems = new ArrayList<ShowCourse>();

			Utils.write("result===" + result);
			JSONArray jsonArray;
			try {
				// If the whole response is not a JSON array, the outer catch logs it and no
				// adapter is set, so the list stays empty.
				jsonArray = new JSONArray(result);

				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject childJson;
						try {
							// Each element must be an object with TehsilId and TehsilName strings;
							// an element missing either is logged and skipped, and later elements
							// still load.
							childJson = jsonArray.getJSONObject(i);
							Utils.write("chidjson==" + childJson);
							String tehsilId = childJson.getString("TehsilId");
							String tehsilName = childJson.getString("TehsilName");

							listItems.add(new ShowCourse(tehsilId,
									tehsilName));
							myAdapter = new ViewAdapter(Tehsil.this,
									listItems);
							navRecycler.setAdapter(myAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public class ViewAdapter extends
			RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
		ViewAdapter myAdapter;
		View view;
		Activity activity;
		public ArrayList<ShowCourse> arrayList1;

		public ViewAdapter(Activity activity,
				ArrayList<ShowCourse> items) {
			this.activity = activity;
			arrayList1 = items;
		}

		public class CustomViewHolder extends RecyclerView.ViewHolder {
			ImageView ivNavIcon;
			TextView txtview;
			TextView navText, sno;
			View vy;

			public CustomViewHolder(View itemView) {
				super(itemView);
				navText = (TextView) itemView.findViewById(R.id.navText);
				vy = itemView.findViewById(R.id.vy);

			}
		}

		@Override
		public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup,
				int viewType) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.adpater_cir, viewGroup, false);
			return new CustomViewHolder(view);
		}

		@Override
		public void onBindViewHolder(CustomViewHolder CustomViewHolder,
				final int position) {
			// Rows are not recycled, so each position is bound in its own holder and the divider
			// visibility set below cannot carry over to another row.
			CustomViewHolder.setIsRecyclable(false);
			CustomViewHolder.navText.setText(arrayList1.get(position).getCoid());
			// The divider view vy is hidden only on the last row; with three tehsils, rows 0 and 1
			// show it and row 2 does not.
			if (position == arrayList1.size() - 1) {
				CustomViewHolder.vy.setVisibility(View.GONE);
			} else {
				CustomViewHolder.vy.setVisibility(View.VISIBLE);
			}
			CustomViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The result carries the item's getCoursename value as "coursename" and its
					// getCoid value as "courseid"; finish then returns RESULT_OK with this intent
					// to the caller.
					Intent i = new Intent();
					i.putExtra("coursename", arrayList1.get(position).getCoursename());
					i.putExtra("courseid", arrayList1.get(position).getCoid());
					setResult(RESULT_OK, i);
					finish();
				}
			});
		}

		@Override
		public int getItemCount() {
			return arrayList1.size();
		}
	}

}
