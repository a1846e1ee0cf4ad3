/*
 * Loads the logged-in user's shivir records from the server and lists them, with a button on each
 * row that opens ShivirReportByTeacher for that record. onCreate starts the LoadList task only
 * when ConnectionDetector reports a connection; otherwise it shows a toast and sets no adapter.
 * LoadList shows a non-cancelable progress dialog, fetches the list by GET off the UI thread, then
 * parses the JSON "result" array into ListStudent rows and hands them to ViewAdapter. The activity
 * keeps the running task in loadList so onDestroy can reach its dialog.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShivirDetailList extends Activity {

    public RecyclerView navRecycler;
    LoadList loadList;
    /**
     * Static, and replaced with a new list at the start of every LoadList.onPostExecute.
     */
    public static ArrayList<ListStudent> listItems;
    /**
     * Appended to Utils.URLLIVE and followed by the saved user id to form the request URL.
     */
    public static String listPath = "listshivir?userid=";
    public ViewAdapter myAdapter;
    ConnectionDetector cd;
    ImageView arrw;
    TextView txth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        cd = new ConnectionDetector(this);
        txth = (TextView) findViewById(R.id.txth);
        txth.setText("संस्कृत सम्भाषण शिविर के विवरण");
        navRecycler = (RecyclerView) findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this));
        arrw = (ImageView) findViewById(R.id.arrw);
        arrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        if (cd.isConnectingToInternet()) {
            // execute() returns the task itself, so the cast keeps the running task for onDestroy.
            loadList = (LoadList) new LoadList().execute();


        } else {
            Toast.makeText(ShivirDetailList.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
        Activity activity;
        public ArrayList<ListStudent> arrayList1;
        ViewAdapter myAdapter;
        View view;

        public ViewAdapter(Activity activity, ArrayList<ListStudent> arrayList) {
            this.activity = activity;
            this.arrayList1 = arrayList;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_list, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, final int position) {
            // Holders are never reused, so each button's listener keeps the position it was bound
            // with.
            holder.setIsRecyclable(false);
            holder.btndetails.setVisibility(View.VISIBLE);
            // Each value is shown after a fixed Hindi label, one label per TextView.
            holder.name.setText("शिविर उद्घाटन का दिनांक: " + arrayList1.get(position).getSname());
            holder.fname.setText("शिविर संचालन का समय: " + arrayList1.get(position).getFname());
            holder.phoneno.setText("स्थान: " + arrayList1.get(position).getPhone());
            // The divider is hidden only under the last row, so a single-row list shows no
            // divider.
            if (position == arrayList1.size() - 1) {
                holder.vy.setVisibility(View.GONE);

            } else {
                holder.vy.setVisibility(View.VISIBLE);
            }
            holder.btndetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's id travels to the report screen as the "shivirid" extra.
                    Intent intent = new Intent(ShivirDetailList.this, ShivirReportByTeacher.class);
                    intent.putExtra("shivirid", arrayList1.get(position).getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            Button btndetails;
            TextView phoneno;
            TextView name;
            TextView fname;
            ImageView ivNavIcon;
            View vy;

            public CustomViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                fname = (TextView) itemView.findViewById(R.id.fname);
                phoneno = (TextView) itemView.findViewById(R.id.phoneno);
                btndetails = (Button) itemView.findViewById(R.id.btndetails);

                vy = itemView.findViewById(R.id.vy);
            }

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
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The dialog is therefore created before the request and dismissed only after the response
     * arrives.
     */
    public class LoadList extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(ShivirDetailList.this);
            pdialog.setMessage("Loading...");
            // Not cancelable, so the user cannot dismiss the dialog while the request runs.
            pdialog.setCancelable(false);
            pdialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            System.out.println("url===" + listPath);
            // The user id is read from saved preferences under the key LoginActivity.id, with ""
            // if none is saved. A saved id of 42 gives URLLIVE + "listshivir?userid=42", and no
            // saved id gives URLLIVE + "listshivir?userid=".
            return SimpleHTTPConnection.sendByGET(Utils.URLLIVE + listPath + Utils.getSavedPreferences(ShivirDetailList.this, LoginActivity.id, ""));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before parsing, so a parse failure below still leaves the dialog closed.
            pdialog.dismiss();
            listItems = new ArrayList<>();
            Utils.write("result===" + result + "");
            try {
                // If the response is not a JSON object or has no "result" array, no rows are added
                // and the "Internet Problem" toast shows.
                JSONObject json = new JSONObject(result);
                JSONArray jsonArray = json.getJSONArray("result");
                // When the array is empty no adapter is set here, so the list keeps whatever it
                // showed before.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject childJson = null;
                        // Each row has its own try block. A row missing any of the read keys is
                        // skipped and later rows are still added.
                        try {
                            childJson = jsonArray.getJSONObject(i);

                            Utils.write("chidjson==" + childJson + "");
                            String inaugurationDate = childJson.getString("inaugration_date");
                            String inaugurationTime = childJson.getString("inaugration_time");
                            Utils.write("tot==" + childJson.getString("id") + "");
                            // The fifth value is "" here. ShivirListHeadTeacher passes the
                            // server's is_authorizedby_chief_trainer string in that place.
                            listItems.add(new ListStudent(inaugurationDate, inaugurationTime, childJson.getString("place"), childJson.getString("id"),""));
                            // A new adapter is set after each added row, so after the last row the
                            // adapter covers every row parsed.
                            myAdapter = new ViewAdapter(ShivirDetailList.this, listItems);
                            navRecycler.setAdapter(myAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(ShivirDetailList.this, "Internet Problem", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
