/*
 * Shows a list of districts fetched from the server and returns the one the user taps to the
 * activity that started it for a result. onCreate starts LoadList only when a connection is
 * reported. LoadList's background step runs a GET request, and its result step parses a JSON array
 * into ShowCourse items held in the static listItems. ViewAdapter draws those items, and a row tap
 * hands that item's two values back through setResult and closes the screen. GiveInstruction opens
 * this screen with request code 1 and reads the extras "coursename" and "courseid".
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

public class District extends Activity {
    /**
     * Path relative to Utils.URLLIVEGET; the query part is sent as written.
     */
    public static String listPath = "ssup_apiget/getdistrict.php?d=1";
    public RecyclerView navRecycler;
    LoadList loadList;
    /**
     * Static, so it holds the most recent district list across instances of this screen; it is
     * replaced whenever a response arrives.
     */
    public static ArrayList<ShowCourse> listItems;
    public ViewAdapter myAdapter;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district);
        cd = new ConnectionDetector(District.this);
        navRecycler = (RecyclerView) findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this));
        // With no connection, no task is started and loadList stays null, which is why onDestroy
        // checks it.
        if (cd.isConnectingToInternet()) {
            loadList = (LoadList) new LoadList().execute();
        } else {
            Toast.makeText(District.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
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

    /**
     * Loads the district list off the main thread and fills the list while its progress dialog is
     * shown.
     */
    public class LoadList extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(District.this);
            pdialog.setMessage("Loading...");
            // Not cancellable, so the user waits until onPostExecute dismisses it.
            pdialog.setCancelable(false);
            pdialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("url===" + Utils.URLLIVE + listPath);
            String result = SimpleHTTPConnection.sendByGET(Utils.URLLIVEGET + listPath);
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pdialog.dismiss();
            // The list is rebuilt on every response, so a failed parse leaves it empty and no
            // adapter is set.
            listItems = new ArrayList<ShowCourse>();
            Utils.write("result===" + result);
            try {
                // The response must be a top-level JSON array; anything else throws here, and the
                // catch below leaves the screen empty.
                JSONArray jsonArray1 = new JSONArray(result);
                if (jsonArray1.length() > 0) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        try {
                            JSONObject childJson = jsonArray1.getJSONObject(i);
                            Utils.write("chidjson==" + childJson);
                            // An element missing districtId or districtName throws inside the
                            // inner try, so only that element is skipped and the loop goes on.
                            String districtId = childJson.getString("districtId");
                            String districtName = childJson.getString("districtName");
                            listItems.add(new ShowCourse(districtId,districtName));
                            // A new adapter is created and set after each added element; once the
                            // loop ends, the list shows every element that parsed.
                            myAdapter = new ViewAdapter(District.this, listItems);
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

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
        public ArrayList<ShowCourse> arrayList1;
        View view;
        Activity activity;
        ViewAdapter myAdapter;

        public ViewAdapter(Activity activity, ArrayList<ShowCourse> items) {
            this.activity = activity;
            this.arrayList1 = items;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adpater_cir, parent, false);

            CustomViewHolder viewHolder = new CustomViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder customViewHolder, final int position) {
            // Holders are not recycled, so each bind works on a view that no other position has
            // used.
            customViewHolder.setIsRecyclable(false);
            customViewHolder.navText.setText(arrayList1.get(position).getCoid());

            // The divider view is hidden under the last row only; for example, with 5 items,
            // position 4 has no divider.
            if (position == arrayList1.size() - 1) {
                customViewHolder.vy.setVisibility(View.GONE);
            } else {
                customViewHolder.vy.setVisibility(View.VISIBLE);
            }
            // The row shows getCoid and returns it as "courseid", with getCoursename as
            // "coursename". The caller decides what each of these means.
            customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("coursename", arrayList1.get(position).getCoursename());
                    intent.putExtra("courseid", arrayList1.get(position).getCoid());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });


        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }

        /**
         * Only navText and vy are looked up from the row layout; the other view fields stay null.
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder {
            ImageView ivNavIcon;
            View vy;
            TextView sno, navText, txtview;

            public CustomViewHolder(View itemView) {
                super(itemView);
                navText = (TextView) itemView.findViewById(R.id.navText);
                vy = itemView.findViewById(R.id.vy);
            }
        }
    }
}
