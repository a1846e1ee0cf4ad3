/*
 * Lists the logged-in user's shivir records, like ShivirDetailList, and lets the user forward a
 * record from its row button. LoadList fetches the list by GET, stores each row's
 * is_authorizedby_chief_trainer value, and ViewAdapter shows a row's details only when that value
 * is "0". A tap on the button stores the row id in shivirID and starts ForwardShivir, which sends
 * userid and sivirid to api/forauthorized. When the reply's status is "Forwarded", a confirmation
 * toast shows and LoadList runs again to refresh the list. Both tasks show a non-cancelable
 * progress dialog while they run.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShivirListHeadTeacher extends Activity {

    public RecyclerView navRecycler;
    LoadList loadList;
    public static ArrayList<ListStudent> listItems;
    public static String listPath = "listshivir?userid=";
    public ViewAdapter myAdapter;
    ConnectionDetector cd;
    ImageView arrw;
    TextView txth;
    /**
     * Shared between the row click and ForwardShivir. The click writes it before the task starts,
     * and doInBackground reads it, so it holds the id of the most recently tapped row.
     */
    String shivirID = "";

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
            // The task is kept so onDestroy can dismiss its dialog.
            loadList = (LoadList) new LoadList().execute();


        } else {
            Toast.makeText(ShivirListHeadTeacher.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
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
            // Holders are never reused, so each button listener keeps the position it was bound
            // with.
            holder.setIsRecyclable(false);
            holder.btndetails.setVisibility(View.VISIBLE);
            // Every row's button gets the same fixed label, whatever its flag.
            holder.btndetails.setText("प्रेषित");
            // Only the exact value "0", compared ignoring case, shows the llparent section with
            // date, time and place. Any other value, such as "1", sets that section to GONE.
            if (arrayList1.get(position).getIsforward().equalsIgnoreCase("0")) {
                holder.llparent.setVisibility(View.VISIBLE);
                holder.name.setText("शिविर उद्घाटन का दिनांक: " + arrayList1.get(position).getSname());
                holder.fname.setText("शिविर संचालन का समय: " + arrayList1.get(position).getFname());
                holder.phoneno.setText("स्थान: " + arrayList1.get(position).getPhone());
            }else {

                holder.llparent.setVisibility(View.GONE);

            }


            // The divider is hidden only under the last row and is set whether or not llparent is
            // shown.
            if (position == arrayList1.size() - 1) {

                holder.vy.setVisibility(View.GONE);

            } else {
                holder.vy.setVisibility(View.VISIBLE);
            }
            holder.btndetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      // The id must be stored before the task starts, because ForwardShivir takes
                      // no parameters and reads shivirID instead.
                      shivirID =arrayList1.get(position).getId();
                      if (cd.isConnectingToInternet()) {
                          // Each tap starts a new ForwardShivir task.
                          new ForwardShivir().execute();
                      }else {
                          Toast.makeText(ShivirListHeadTeacher.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

                      }
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llparent;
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
                llparent = (LinearLayout) itemView.findViewById(R.id.llparent);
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

    public class LoadList extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(ShivirListHeadTeacher.this);
            pdialog.setMessage("Loading...");
            pdialog.setCancelable(false);
            pdialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            // Logs the full request URL, including the saved user id.
            System.out.println("url===" + listPath + Utils.getSavedPreferences(ShivirListHeadTeacher.this, LoginActivity.id, ""));
            // With a saved id of 42 the URL is URLLIVE + "listshivir?userid=42", and with none
            // saved it ends in "userid=".
            return SimpleHTTPConnection.sendByGET(Utils.URLLIVE + listPath + Utils.getSavedPreferences(ShivirListHeadTeacher.this, LoginActivity.id, ""));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before parsing, so a malformed response still closes the dialog.
            pdialog.dismiss();
            listItems = new ArrayList<>();
            Utils.write("result===" + result + "");
            try {
                JSONObject json = new JSONObject(result);
                JSONArray jsonArray = json.getJSONArray("result");
                // An empty array empties the list on screen too.
                myAdapter = new ViewAdapter(ShivirListHeadTeacher.this, listItems);
                navRecycler.setAdapter(myAdapter);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject childJson = null;
                        try {
                            childJson = jsonArray.getJSONObject(i);

                            Utils.write("chidjson==" + childJson + "");
                            String inaugurationDate = childJson.getString("inaugration_date");
                            String inaugurationTime = childJson.getString("inaugration_time");
                            Utils.write("tot==" + childJson.getString("id") + "");
                            Utils.write("is_authorizedby_chief_trainer==" + childJson.getString("is_authorizedby_chief_trainer") + "");
                            // The fifth value is the flag string as the server sends it. A row
                            // missing this key throws here and is skipped by the inner catch, like
                            // a row missing any other key.
                            listItems.add(new ListStudent(inaugurationDate, inaugurationTime, childJson.getString("place"), childJson.getString("id"), childJson.getString("is_authorizedby_chief_trainer")));
                            // The adapter is rebuilt after every row, so the last one set covers
                            // the whole array.
                            myAdapter = new ViewAdapter(ShivirListHeadTeacher.this, listItems);
                            navRecycler.setAdapter(myAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Raised when the whole response cannot be read as an object with a "result"
                // array. The list keeps its previous adapter in that case.
                Toast.makeText(ShivirListHeadTeacher.this, "Internet Problem", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Sends the forward request for the row id in shivirID and reloads the list when the server
     * confirms it.
     */
    public class ForwardShivir extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(ShivirListHeadTeacher.this);
            pdialog.setMessage("Loading...");
            pdialog.setCancelable(false);
            pdialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            System.out.println("url===" + listPath);
            // With a saved id of 42 and shivirID "7", the URL is URLLIVE +
            // "api/forauthorized?userid=42&sivirid=7".
            return SimpleHTTPConnection.sendByGET(Utils.URLLIVE + "api/forauthorized?userid=" + Utils.getSavedPreferences(ShivirListHeadTeacher.this, LoginActivity.id, "")+"&sivirid="+shivirID);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pdialog.dismiss();
            // Resetting the static list does not change the current adapter, which keeps showing
            // its own list until LoadList sets a new one.
            listItems = new ArrayList<>();
            Utils.write("result===" + result + "");
            try {
                JSONObject json = new JSONObject(result);
                // Only the status "Forwarded", compared ignoring case, triggers the toast and
                // reload. Any other status leaves the screen unchanged.
                if (json.getString("status").equalsIgnoreCase("Forwarded")){
                    Toast.makeText(ShivirListHeadTeacher.this,"पर्यवेक्षक को भेज दिया", Toast.LENGTH_SHORT).show();
                    // Replaces loadList with the new task, so onDestroy now dismisses the reload's
                    // dialog. After the reload, each row's visibility follows the flag the server
                    // now returns.
                    loadList = (LoadList) new LoadList().execute();

                }
            } catch (JSONException e) {
                // If the response cannot be parsed or has no "status" key, "Internet Problem" is
                // toasted. The dialog has already been dismissed by this point.
                e.printStackTrace();
                Toast.makeText(ShivirListHeadTeacher.this, "Internet Problem", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
