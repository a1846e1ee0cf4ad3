/*
 * Fetches the instruction list from the server and shows it read-only. onCreate checks
 * connectivity and starts LoadList. LoadList shows a progress dialog, GETs the list endpoint on a
 * worker thread, and on the UI thread parses the reply into ListStudent rows. It then hands those
 * rows to ViewAdapter, which prints each one with Hindi labels. onDestroy closes the progress
 * dialog if the task was started.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class AnudeshActivity extends Activity{
    /**
     * Path appended to Utils.URLLIVE; it is static, so a change affects every later load on any
     * instance.
     */
    public static String listPath="listadminInstruction";
    ConnectionDetector cd;
    /**
     * The list is static, so it outlives this instance. Each completed fetch replaces the list.
     */
    public static ArrayList<ListStudent> listItems;
    public RecyclerView navRecycler;
    LoadList loadList;
    public ViewAdapter myAdapter;
    ImageView arrw;
    TextView txth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        txth=(TextView)findViewById(R.id.txth);
        txth.setText("अनुदेश");
        cd= new ConnectionDetector(this);
        navRecycler=(RecyclerView)findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this));
        arrw=(ImageView)findViewById(R.id.arrw);
        arrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without a connection no task starts, loadList stays null and only the toast appears.
        if(cd.isConnectingToInternet()) {
            loadList = (LoadList) new LoadList().execute();
        }
        else
        {
            Toast.makeText(AnudeshActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        // The progress dialog goes with the screen, so a later answer has none to close
        if (loadList != null) {
            // pdialog is assigned in onPreExecute, which runs inside execute(), so it exists
            // whenever loadList is non-null.
            loadList.pdialog.dismiss();
        }
        super.onDestroy();
    }

    public class LoadList extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(AnudeshActivity.this);
            pdialog.setMessage("Loading...");
            pdialog.setCancelable(false);
            pdialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the log line includes the saved LoginActivity.id value; the request URL is just
            // the base plus listPath.
            System.out.println("url===" + listPath+  Utils.getSavedPreferences(AnudeshActivity.this, LoginActivity.id, ""));
            return SimpleHTTPConnection.sendByGET(Utils.URLLIVE + listPath);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pdialog.dismiss();
            // A fresh list is made for every reply, even one that fails to parse, so a bad reply
            // leaves the static list empty.
            listItems = new ArrayList<>();
            Utils.write("result===" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The reply must be an object whose result key holds an array; anything else is
                // caught below and the screen stays blank.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An element missing any of the three keys is skipped by this inner catch
                        // and the loop goes on with the next one.
                        try {
                            JSONObject childJson = jsonArray.getJSONObject(i);
                            Utils.write("chidjson==" + childJson);
                            String instruction = childJson.getString("instruction");
                            String givenTo = childJson.getString("instructiongiven_to");
                            String date = childJson.getString("instruction_date");
                            Utils.write("tot==" + instruction);
                            listItems.add(new ListStudent(instruction, givenTo,date,"",""));
                            // A new adapter is attached after each added row; all of them wrap the
                            // same list, so the last one shows every parsed row. An empty array
                            // attaches none.
                            myAdapter = new AnudeshActivity.ViewAdapter(AnudeshActivity.this, listItems);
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

        ViewAdapter myAdapter;
        Activity activity;
        View view;

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            public TextView name,fname,phoneno;
            ImageView ivNavIcon;
            View vy;

            public CustomViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                fname = (TextView) itemView.findViewById(R.id.fname);
                phoneno = (TextView) itemView.findViewById(R.id.phoneno);
                vy = itemView.findViewById(R.id.vy);
            }
        }

        public ViewAdapter(Activity activity, ArrayList<ListStudent> arrayList1) {
            super();
            this.activity = activity;
            this.arrayList1 = arrayList1;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_list, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            // Holders are never recycled, so each row binds its own views once; the divider is
            // still set on both branches.
            holder.setIsRecyclable(false);
            // Each row puts a Hindi label for instruction, for instructed-to and for date in front
            // of its three values.
            holder.name.setText("अनुदेश: "+arrayList1.get(position).getSname());
            holder.fname.setText("निर्देश दिया गया: "+arrayList1.get(position).getFname());
            holder.phoneno.setText("दिनांक: "+arrayList1.get(position).getPhone());
            // Only the last row hides its divider, so the list ends without a trailing line.
            if (position == arrayList1.size() - 1) {
                holder.vy.setVisibility(View.GONE);
            }
            else {
                holder.vy.setVisibility(View.VISIBLE);
            }
            }

            @Override
            public int getItemCount() {
                return arrayList1.size();
            }
        }
    }
