/*
 * Builds navigation rows from a list of labels, pairing each label with an icon from a fixed
 * seven-entry drawable array at the same position. The row count follows the label list, so a list
 * longer than seven entries throws ArrayIndexOutOfBoundsException when row 7 is bound.
 */
package com.dalverel.bu.k_u.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverel.bu.k_u.R;

import java.util.ArrayList;

public class NavAdapter extends RecyclerView.Adapter<NavAdapter.CustomViewHolder> {
    ArrayList<String> arrayList;
    Activity activity;
    /**
     * The index order must match the label list: position 0 gets the first drawable and position 6
     * the last.
     */
    int[] arrNavIcon = { R.drawable.hom, R.drawable.depatmentfront, R.drawable.planfront, R.drawable.activitiesfrnt, R.drawable.contactfrnt, R.drawable.login, R.drawable.insfront };


    public NavAdapter(ArrayList<String> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nav, parent, false);
        CustomViewHolder viewHolder=new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Text and icon are both read at position, so label i is always shown with icon i.
        holder.navText.setText(arrayList.get(position));
        holder.ivNavIcon.setImageResource(arrNavIcon[position]);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView navText;
        ImageView ivNavIcon;

        public CustomViewHolder(View itemView) {
            super(itemView);
            navText =(TextView)itemView.findViewById(R.id.navText);
            ivNavIcon=(ImageView)itemView.findViewById(R.id._iv_nav_icon);

        }
    }
}
