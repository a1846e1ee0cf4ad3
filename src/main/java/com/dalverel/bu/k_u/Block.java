/*
 * Lets the user pick a block within the district passed in the bid extra, and returns the choice
 * to the caller. onCreate checks connectivity and starts LoadList. LoadList GETs the block
 * endpoint with bid appended, parses a top-level JSON array into ShowCourse items, and attaches
 * ViewAdapter. Tapping a row sends coursename and courseid extras back with RESULT_OK and closes
 * the screen.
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

public class Block extends Activity {
    /**
     * Query prefix; the caller's bid extra is appended. For example, bid 7 gives Utils.URLLIVEGET
     * + "ssup_apiget/getblock.php?block=7".
     */
    public static String listPath="ssup_apiget/getblock.php?block=";
    ConnectionDetector cd;
    public static ArrayList<ShowCourse> listItems;

    public RecyclerView navRecycler;
    LoadList loadList;
    public ViewAdapter myAdapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district);
        cd= new ConnectionDetector(this);
        navRecycler=(RecyclerView)findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this));
       // Without a connection no task starts and loadList stays null, which onDestroy checks
       // before closing the dialog.
       if(cd.isConnectingToInternet()) {
            loadList = (LoadList) new LoadList().execute();
        }
        else
        {
            Toast.makeText(Block.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        // The progress dialog goes with the screen, so a later answer has none to close
        if (loadList != null) {
            // pdialog is assigned during execute(), so it is set whenever loadList is.
            loadList.pdialog.dismiss();
        }
        super.onDestroy();
    }

    public class LoadList extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(Block.this);
            pdialog.setMessage("Loading...");
            pdialog.setCancelable(false);
            pdialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("url===" + listPath);
            // The intent is read on the worker thread; if bid is missing, getStringExtra gives
            // null and concatenation appends the text "null".
            return SimpleHTTPConnection.sendByGET(Utils.URLLIVEGET+listPath+getIntent().getStringExtra("bid"));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pdialog.dismiss();
            // Replaced on every reply, so a failed parse leaves the static list empty.
            listItems = new ArrayList<>();
            Utils.write("result===" + result);
            try {
                // This endpoint answers with a bare array rather than an object wrapping one.
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject childJson = jsonArray.getJSONObject(i);
                            Utils.write("chidjson==" + childJson);
                            String blockId = childJson.getString("blockId");
                            String blockName = childJson.getString("blockName");
                            // An element lacking blockId or blockName is skipped by the inner
                            // catch; the rest still load.
                            listItems.add(new ShowCourse(blockId, blockName));
                            // Rebuilt after each row, wrapping the same list, so the final adapter
                            // shows all rows; an empty array attaches none.
                            myAdapter = new ViewAdapter(Block.this, listItems);
                            navRecycler.setAdapter(myAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any reply that is not a JSON array ends here with this toast and an empty list.
                Toast.makeText(Block.this, "Internet Problem", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
        public ArrayList<ShowCourse> arrayList1;

        ViewAdapter myAdapter;
        Activity activity;
        View view;

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            TextView sno,txtview;
            public TextView navText;
            ImageView ivNavIcon;
            View vy;

            public CustomViewHolder(View itemView) {
                super(itemView);
                navText = (TextView) itemView.findViewById(R.id.navText);
                vy = itemView.findViewById(R.id.vy);

            }
        }

        public ViewAdapter(Activity activity, ArrayList<ShowCourse> arrayList1) {
            super();
            this.activity = activity;
            this.arrayList1 = arrayList1;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_cir, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            holder.setIsRecyclable(false);
            // The row shows the getCoid value, while a tap returns both values.
            holder.navText.setText(arrayList1.get(position).getCoid());
            // The last row hides its divider so the list has no trailing line.
            if (position == arrayList1.size() - 1) {
                holder.vy.setVisibility(View.GONE);
            }
            else {
                holder.vy.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A caller that used startActivityForResult receives these two extras with
                    // RESULT_OK before this picker closes.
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
        }
    }
