/*
 * Shows a list of camp entries fetched from the server in a read-only list. onCreate sets the
 * header text, wires the back arrow, and starts LoadList only when a connection is reported.
 * LoadList fetches Utils.URLLIVE plus listPath and expects a JSON object whose "result" array
 * holds the entries. Each entry is stored in a ListStudent, with the inauguration date in sname,
 * the time in fname and the place in phone. ViewAdapter prints those three fields with fixed
 * labels. The static listItems holds the latest parsed list.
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

public class ForwardedShivirList extends Activity {
    /**
     * Appended to Utils.URLLIVE, not to the GET base that District uses.
     */
    public static String listPath = "forwordedlist";
    public RecyclerView navRecycler;
    LoadList loadList;
    public static ArrayList<ListStudent> listItems;
    public ViewAdapter myAdapter;
    TextView txth;
    ConnectionDetector cd;
    ImageView arrw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the student-list layout; only the header text set below makes it specific to this
        // screen.
        setContentView(R.layout.activity_student_list);
        cd = new ConnectionDetector(ForwardedShivirList.this);
        txth = (TextView)findViewById(R.id.txth);
        txth.setText("संस्कृत सम्भाषण शिविर के विवरण");
        navRecycler = (RecyclerView) findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this));
        arrw = (ImageView)findViewById(R.id.arrw);
        // The back arrow behaves the same as the system back key.
        arrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When offline, loadList stays null, and the null check in onDestroy depends on that.
        if (cd.isConnectingToInternet()) {
            loadList = (LoadList) new LoadList().execute();
        }else {
            Toast.makeText(ForwardedShivirList.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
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
            pdialog = new ProgressDialog(ForwardedShivirList.this);
            pdialog.setMessage("Loading...");
            pdialog.setCancelable(false);
            pdialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread. Its String result, possibly an error or empty text,
            // goes straight to onPostExecute.
            String result = SimpleHTTPConnection.sendByGET(Utils.URLLIVE +listPath);
            return result;

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pdialog.dismiss();
            // A fresh list for each response; if parsing fails, no adapter is set and the screen
            // stays blank.
            listItems = new ArrayList<ListStudent>();
            Utils.write("result===" + result);
            try {
                // The top level must be an object with a "result" array. A missing key or a
                // non-object body throws, and the outer catch handles it.
                JSONObject js = new JSONObject(result);
                JSONArray jsonArray1 = js.getJSONArray("result");
                if (jsonArray1.length() > 0) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        try {
                            JSONObject childJson = jsonArray1.getJSONObject(i);
                            Utils.write("chidjson==" + childJson);
                            // Keys must match the server's spelling exactly, such as
                            // "inaugration_date"; an entry missing any key read here is skipped on
                            // its own.
                            String inaugurationDate = childJson.getString("inaugration_date");
                            String inaugurationTime= childJson.getString("inaugration_time");
                            Utils.write("tot=="+childJson.getString("id"));
                            // ListStudent's generic fields are reused: date into sname, time into
                            // fname, place into phone, the server id into id, and an empty
                            // isforward.
                            listItems.add(new ListStudent(inaugurationDate,inaugurationTime,childJson.getString("place"),childJson.getString("id"),""));
                            // The adapter is replaced after each entry, so the final adapter
                            // covers every entry that parsed.
                            myAdapter = new ViewAdapter(ForwardedShivirList.this, listItems);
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
    public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
        public ArrayList<ListStudent> arrayList1;
        View view;
        Activity activity;
        ViewAdapter myAdapter;

        public ViewAdapter(Activity activity, ArrayList<ListStudent> items) {
            this.activity = activity;
            this.arrayList1 = items;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adap_list, parent, false);
            CustomViewHolder viewHolder = new CustomViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder customViewHolder, final int position) {
            // Each holder is bound once and never reused for another position.
            customViewHolder.setIsRecyclable(false);

            customViewHolder.name.setText("शिविर उद्घाटन का दिनांक: "+arrayList1.get(position).getSname());
            customViewHolder.fname.setText("शिविर संचालन का समय: "+arrayList1.get(position).getFname());
            customViewHolder.phoneno.setText("स्थान: "+arrayList1.get(position).getPhone());
            // The details button is hidden on every row, whatever the data.
            customViewHolder.btndetails.setVisibility(View.GONE);
            // Only the final row hides its divider.
            if (position == arrayList1.size() - 1) {
                customViewHolder.vy.setVisibility(View.GONE);
            } else {
                customViewHolder.vy.setVisibility(View.VISIBLE);
            }
            // Opens ShivirReportByTeacher with this row's server id passed as "shivirid".
            customViewHolder.btndetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ForwardedShivirList.this,ShivirReportByTeacher.class);
                    intent.putExtra("shivirid",arrayList1.get(position).getId());
                    startActivity(intent);
                }
            });


        }
        @Override
        public int getItemCount() {
            return arrayList1.size();
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            ImageView ivNavIcon;
            View vy;
            Button btndetails;
            TextView name,fname,phoneno;

            /**
             * Looks up the three text views, the button and the divider; ivNavIcon is never
             * assigned.
             */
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
}
