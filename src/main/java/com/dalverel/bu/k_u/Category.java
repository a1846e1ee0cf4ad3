/*
 * Offers a fixed, offline list of five categories and returns the one tapped. onCreate fills the
 * static list with GEN, OBC, SC, ST and PWD paired with "1" to "5" and attaches ViewAdapter. Each
 * row shows getCoursename. A tap sends the item's coursename and courseid extras back with
 * RESULT_OK and finishes the screen.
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

public class Category extends Activity {
    public static ArrayList<ShowCourse> listItems;

    public RecyclerView navRecycler;
    public ViewAdapter myAdapter;
    ConnectionDetector cd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district);
        cd= new ConnectionDetector(this);
        // Rebuilt on every onCreate with no network request, so the static list always holds the
        // same five entries after creation.
        listItems=new ArrayList<>();
        listItems.add(new ShowCourse("GEN","1"));
        listItems.add(new ShowCourse("OBC","2"));
        listItems.add(new ShowCourse("SC","3"));
        listItems.add(new ShowCourse("ST","4"));
        listItems.add(new ShowCourse("PWD","5"));
        navRecycler=(RecyclerView)findViewById(R.id.navRecycler);
        navRecycler.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new ViewAdapter(this, listItems);
        // The adapter wraps the list itself, so the rows follow whatever the list holds when they
        // are bound.
        navRecycler.setAdapter(myAdapter);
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
            // Holders are not recycled, so each row keeps the views it was first bound with.
            holder.setIsRecyclable(false);
            // The row shows getCoursename, while a tap returns both values under the coursename
            // and courseid keys.
            holder.navText.setText(arrayList1.get(position).getCoursename());
            // Only the final row hides its divider, so the list ends cleanly.
            if (position == arrayList1.size() - 1) {
                holder.vy.setVisibility(View.GONE);
            }
            else {
                holder.vy.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("coursename", arrayList1.get(position).getCoursename());
                    intent.putExtra("courseid", arrayList1.get(position).getCoid());
                    // The extras go back to whichever screen started this one for a result, then
                    // the picker closes.
                    setResult(RESULT_OK, intent);
                    Category.this.finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList1.size();
        }
    }
}
