/*
 * Shows four fixed role labels, with ids "1" to "4", in a RecyclerView and hands the tapped one
 * back to the activity that opened this screen. onCreate builds the list and gives it to
 * ViewAdapter. A tap on a row packs that row's values into a result Intent, sets RESULT_OK and
 * closes the screen.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RoleList extends Activity {

    public RecyclerView navRecycler;

    /**
     * Static, so it is replaced with a new four-item list each time onCreate runs.
     */
    public static ArrayList<ShowCourse> listItems;
    public ViewAdapter myAdapter;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district);
        cd = new ConnectionDetector(this);
        listItems = new ArrayList<>();
        // The adapter shows items in list order, so this order is the on-screen order and decides
        // which row each position maps to.
        listItems.add(new ShowCourse("प्रशिक्षक  ","1"));
        listItems.add(new ShowCourse("सहायक प्रशिक्षक ","2"));
        listItems.add(new ShowCourse("मुख्य प्रशिक्षक ","3"));
        listItems.add(new ShowCourse("पर्यवेक्षक  ","4"));
        navRecycler = (RecyclerView) findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to the same list, not a copy, so later changes to
        // listItems are what it reads.
        myAdapter = new ViewAdapter(this, listItems);
        navRecycler.setAdapter(myAdapter);


    }

    public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
        Activity activity;
        public ArrayList<ShowCourse> arrayList1;
        ViewAdapter myAdapter;
        View view;

        public ViewAdapter(Activity activity, ArrayList<ShowCourse> arrayList) {
            this.activity = activity;
            this.arrayList1 = arrayList;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_cir, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, final int position) {
            // Holders that are not recyclable are never reused for another row. Each click
            // listener therefore keeps the position it was bound with.
            holder.setIsRecyclable(false);
            holder.navText.setText(arrayList1.get(position).getCoursename());
            // The divider vy is hidden only under the last row. With four roles, position 3 hides
            // it and positions 0 to 2 show it.
            if (position == arrayList1.size() - 1) {
                holder.vy.setVisibility(View.GONE);
            } else {
                holder.vy.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This Intent has no target. It only carries the extras back through
                    // setResult.
                    Intent i =new Intent();

                    i.putExtra("coursename",arrayList1.get(position).getCoursename());
                    i.putExtra("courseid",arrayList1.get(position).getCoid());
                    // The caller reads the role from the "coursename" and "courseid" extras.
                    setResult(RESULT_OK,i);
                    // finish() returns to the caller. The caller receives the result only if it
                    // started this screen for a result.
                    finish();

                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {

            TextView navText;
            TextView txtview;
            ImageView ivNavIcon;
            View vy;
            TextView sno;

            public CustomViewHolder(View itemView) {
                super(itemView);
                navText = (TextView) itemView.findViewById(R.id.navText);
                vy = itemView.findViewById(R.id.vy);

            }

        }
    }


}
