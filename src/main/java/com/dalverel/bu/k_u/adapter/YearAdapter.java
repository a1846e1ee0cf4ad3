/*
 * Backs a year spinner with a string array, rendering the closed view from adapter_year and
 * showing a grey "Please Select Year" hint in place of the entry at position 0.
 */
package com.dalverel.bu.k_u.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalverel.bu.k_u.R;

public class YearAdapter extends ArrayAdapter{
    String[] arrYear;

    public YearAdapter( Context context, int resource,String[] arrYear) {
        super(context, R.layout.adapter_year,arrYear);
        this.arrYear = arrYear;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rootView = layoutInflater.inflate(R.layout.adapter_year,parent,false);

        TextView tvCourse = (TextView)rootView.findViewById(R.id._tv_adapter_year);

        // Only getView is overridden, so the dropdown list uses ArrayAdapter's default rendering
        // and still shows arrYear[0] as text.
        if (position == 0){
            tvCourse.setHint("Please Select Year");
            tvCourse.setHintTextColor(Color.GRAY);
        }else {
            tvCourse.setText(arrYear[position]);
        }
        return rootView;

    }


}
