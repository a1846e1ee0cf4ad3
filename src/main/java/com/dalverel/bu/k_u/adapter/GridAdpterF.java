/*
 * Fills a RecyclerView grid of adaptern cells from parallel icon and label arrays, colouring each
 * cell's LinearLayout by position from a fixed chain of six hex values. The same six values
 * appear, in the same order, at positions 4 to 9 of GridAdapterNew. The item count follows the
 * label array, so the icon array must be at least as long.
 */
package com.dalverel.bu.k_u.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverel.bu.k_u.R;

public class GridAdpterF extends RecyclerView.Adapter<GridAdpterF.CustomViewHolder>{
    int[] arrGridIcon;
    String[] arrGridText;

    public GridAdpterF(int[] arrGridIcon, String[] arrGridText) {
        this.arrGridIcon = arrGridIcon;
        this.arrGridText = arrGridText;

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.adaptern, parent, false);
        CustomViewHolder viewHolder=new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.tvGridText.setText(arrGridText[position]);
        holder.ivGridIcon.setImageResource(arrGridIcon[position]);

        // Only positions 0 to 5 are coloured. A seventh item, at position 6, falls through every
        // branch and keeps the layout's background or a colour left behind by a recycled holder.
        if (position ==0)
        {
            holder.rlgrid.setBackgroundColor(Color.parseColor("#1eae93"));
        }
        else
            if (position ==1)
        {
            holder.rlgrid.setBackgroundColor(Color.parseColor("#5eb7a6"));
        }
        else
            if (position ==2)
        {
            holder.rlgrid.setBackgroundColor(Color.parseColor("#f35458"));
        }
        else
            if (position ==3)
        {
            holder.rlgrid.setBackgroundColor(Color.parseColor("#c76e6d"));
        }
        else
            if (position ==4)
        {
            holder.rlgrid.setBackgroundColor(Color.parseColor("#d17008"));
        }
          else
            if (position ==5)
        {
            holder.rlgrid.setBackgroundColor(Color.parseColor("#e8943a"));
        }
    }

    @Override
    public int getItemCount() {
        return arrGridText.length;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tvGridText;
        ImageView ivGridIcon;
        /**
         * Declared as LinearLayout here, so the rlgrid view in adaptern must be a LinearLayout, or
         * the cast in the constructor throws ClassCastException.
         */
        LinearLayout rlgrid;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tvGridText =(TextView)itemView.findViewById(R.id._tv_grid);
            ivGridIcon=(ImageView)itemView.findViewById(R.id._iv_grid);
            rlgrid = (LinearLayout) itemView.findViewById(R.id.rlgrid);

        }
    }

}
