/*
 * Fetches the logged-in user's student list with a GET request and shows each entry's name,
 * father's name and phone number in a RecyclerView. onCreate starts LoadList only when a
 * connection is available. LoadList parses the response on the UI thread into the static listItems
 * and hands that list to a ViewAdapter. The task is kept in loadList so that onDestroy can close
 * its progress dialog.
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

public class StudentList extends Activity {
     ConnectionDetector cd;
    ImageView arrw;
TextView txth;
    /**
     * Query path; the saved user id is appended as the userid value when the request is made.
     */
    public static String listPath = "listcandidate?userid=";
    /**
     * Static, so it outlives this activity instance; each response replaces it with a new list.
     */
    public static ArrayList<ListStudent> listItems;
    public RecyclerView navRecycler;
    LoadList loadList;
    public ViewAdapter myAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        txth=(TextView)findViewById(R.id.txth);
        txth.setText("संस्कृत सम्भाषण छात्र विवरण");
        cd = new ConnectionDetector(StudentList.this);
        navRecycler = (RecyclerView) findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(StudentList.this));
        arrw=(ImageView)findViewById(R.id.arrw);
        arrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if(cd.isConnectingToInternet()){
           // execute returns this same task, which is kept so onDestroy can reach its dialog.
           loadList = (LoadList) new LoadList().execute();
        }else{
            Toast.makeText(StudentList.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onDestroy() {
        // The progress dialog goes with the screen, so a later answer has none to close
        if (loadList != null) {
            // loadList stays null when onCreate found no connection, hence the check. Once it is
            // set, pdialog exists, because onPreExecute runs inside execute on the UI thread.
            loadList.pdialog.dismiss();
        }
        super.onDestroy();
    }

    public class LoadList extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(StudentList.this);
            pdialog.setMessage("Loading...");
            pdialog.setCancelable(false);
            pdialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            System.out.println("url==="+listPath + Utils.getSavedPreferences(StudentList.this, LoginActivity.id, ""));
            // With no saved id, the path ends in "userid=" with an empty value.
            String result = SimpleHTTPConnection.sendByGET(Utils.URLLIVE + listPath + Utils.getSavedPreferences(StudentList.this, LoginActivity.id, ""));
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pdialog.dismiss();
            // A new list is made for each response, so an earlier result is never mixed into this
            // one.
            listItems = new ArrayList<>();
            Utils.write("result===" + result);
            try {
                final JSONObject jsonObject = new JSONObject(result);
                final JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Expects an object holding a "result" array whose elements carry sname,
                // father_name and phone_no. An empty array leaves no adapter set, so the list
                // stays blank.
                if (jsonArray.length() > 0) {
                    for (int i=0;i<jsonArray.length();i++) {
                        // This catch is per element: an entry missing a key is skipped and the
                        // rest still load.
                        try {
                            final JSONObject childJson = jsonArray.getJSONObject(i);
                            Utils.write("chidjson=="+childJson);
                            String studentName = childJson.getString("sname");
                            String fatherName = childJson.getString("father_name");
                            String phoneno=childJson.getString("phone_no");
                            Utils.write("tot=="+studentName);
                            // Only three values come from the response; the last two constructor
                            // arguments are passed as empty strings.
                            listItems.add(new ListStudent(studentName, fatherName,phoneno,"",""));
                            myAdapter = new ViewAdapter(StudentList.this, listItems);
                            navRecycler.setAdapter(myAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                // A response that is not such an object, or has no "result" array, loads nothing
                // and only shows a toast.
                e.printStackTrace();
                Toast.makeText(StudentList.this, "Internet Problem", Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Binds ListStudent entries into adap_list rows. It keeps the same list object it was given,
     * so its item count follows that list.
     */
    public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
        Activity activity;
        View view;
        public ArrayList<ListStudent> arrayList1;
        ViewAdapter myAdapter;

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
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            // Holders are marked non-recyclable, so RecyclerView does not reuse them for other
            // positions.
            holder.setIsRecyclable(false);
            holder.name.setText("नाम: " + arrayList1.get(position).getSname());
            holder.fname.setText("पिता का नाम: " + arrayList1.get(position).getFname());
            holder.phoneno.setText("फोन नं0: " + arrayList1.get(position).getPhone());
          // The vy divider is hidden on the last row only: with three entries, positions 0 and 1
          // show it and position 2 hides it.
          if (position == arrayList1.size() - 1) {
                holder.vy.setVisibility(View.GONE);
            } else {
                holder.vy.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }

        /**
         * Holds the three text views and the divider, looked up once for each inflated row.
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder {
            ImageView ivNavIcon;
            TextView fname, name, phoneno;
            View vy;

            public CustomViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                fname = (TextView) itemView.findViewById(R.id.fname);
                phoneno = (TextView) itemView.findViewById(R.id.phoneno);
                vy = itemView.findViewById(R.id.vy);
            }
        }
    }
}
