/*
 * Feeds a RecyclerView grid from three parallel arrays. For each position it inflates an
 * adapter_grid cell and sets the label, the icon and a background drawable, all taken from the
 * same index. The item count comes from the text array alone, so the icon and background arrays
 * must hold at least as many entries.
 */
package com.dalverel.bu.k_u.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverel.bu.k_u.R;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.CustomViewHolder>{
    int[] arrGridIcon;
    String[] arrGridText;
    int[] arrGridback;

    public GridAdapter( int[] arrGridIcon, String[] arrGridText,int[] arrGridback) {
        this.arrGridIcon = arrGridIcon;
        this.arrGridText = arrGridText;
        this.arrGridback = arrGridback;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid, parent, false);
        CustomViewHolder viewHolder=new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // All three arrays are read at the same index. With eight labels, positions 0 to 7 read
        // slots 0 to 7 of every array, and a shorter icon or background array throws
        // ArrayIndexOutOfBoundsException.
        holder.tvGridText.setText(arrGridText[position]);
        holder.ivGridIcon.setImageResource(arrGridIcon[position]);
        holder.rlgrid.setBackgroundResource(arrGridback[position]);


    }

    @Override
    public int getItemCount() {
        return arrGridText.length;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tvGridText;
        ImageView ivGridIcon;
        RelativeLayout rlgrid;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tvGridText =(TextView)itemView.findViewById(R.id._tv_grid);
            ivGridIcon=(ImageView)itemView.findViewById(R.id._iv_grid);
            rlgrid = (RelativeLayout)itemView.findViewById(R.id.rlgrid);

        }
    }

}
