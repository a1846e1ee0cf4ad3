/*
 * Shows a fixed two-entry choice list and returns the tapped entry to the screen that started it.
 * onCreate builds the static listItems with ids "1" and "2" and hands it to ViewAdapter, which
 * draws one row per entry in the district layout. Tapping a row sets RESULT_OK with the extras
 * "coursename" (label) and "courseid" (id), then finishes. The caller reads those two extras.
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

public class Nation extends Activity{
    /**
     * This static list is replaced with a new list each time onCreate runs, so it holds the
     * entries of the most recently created instance.
     */
    public static ArrayList<ShowCourse> listItems;

    public RecyclerView navRecycler;

    ConnectionDetector cd;

    public ViewAdapter myAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district);

        cd=new ConnectionDetector(this);

        listItems = new ArrayList<>();
        listItems.add(new ShowCourse("भारतीय","1"));
        listItems.add(new ShowCourse("अन्य","2"));


        navRecycler = (RecyclerView) findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this));

        myAdapter = new ViewAdapter(this, listItems);
        navRecycler.setAdapter(myAdapter);
    }


    public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
        ViewAdapter myAdapter;

        public ArrayList<ShowCourse> arrayList1;
        Activity activity;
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
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {

            // Holders are not recycled, so the final position captured by the click listener below
            // always matches the row it was bound to.
            holder.setIsRecyclable(false);
            holder.navText.setText(arrayList1.get(position).getCoursename());


            // The divider is hidden only on the last row. With two entries, position 1 equals
            // size-1, so row 1 has no divider and row 0 keeps it.
            if(position == arrayList1.size()-1)
            {
                holder.vy.setVisibility(View.GONE);
            }
            else
            {
                holder.vy.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("coursename",arrayList1.get(position).getCoursename());
                    intent.putExtra("courseid",arrayList1.get(position).getCoid());
                    // setResult and finish belong to the enclosing activity, so the caller
                    // receives the selection as soon as this screen closes.
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {


            ImageView ivNavIcon;
            TextView txtview,sno,navText;
            View vy;

            /**
             * Only navText and vy are looked up in the row layout; the other view fields stay
             * null.
             */
            public CustomViewHolder(View itemView) {
                super(itemView);


                navText=(TextView)itemView.findViewById(R.id.navText);
                vy=itemView.findViewById(R.id.vy);


            }
        }
    }
}
