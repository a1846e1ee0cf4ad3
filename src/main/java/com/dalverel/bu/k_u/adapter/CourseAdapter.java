/*
 * Binds a list of CourseDetail items to a spinner-style ArrayAdapter, inflating an adapter_course
 * row for both the closed view and the dropdown. The closed view shows position 0 as a grey hint.
 * Each getView call also overwrites element 0 of the shared list with a placeholder entry, so once
 * getView has run, the dropdown, which reads the same list, shows that placeholder as its first
 * row.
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
import com.dalverel.bu.k_u.Utils;
import com.dalverel.bu.k_u.util.CourseDetail;

import java.util.ArrayList;

public class CourseAdapter extends ArrayAdapter {
    /**
     * This is the same list object passed to the super constructor, so the write in getView also
     * changes what ArrayAdapter returns for position 0.
     */
    ArrayList<CourseDetail> arrayList;
    public CourseAdapter( Context context, int resource, ArrayList<CourseDetail> arrayList) {
        super(context, R.layout.adapter_course,arrayList);
        this.arrayList = arrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so every call inflates a new row.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rootView = layoutInflater.inflate(R.layout.adapter_course,parent,false);

        TextView tvCourse = (TextView)rootView.findViewById(R.id._tv_adapter_course);

        Utils.write("ffff==="+arrayList.get(position).getCourse());

        // The first entry is always the placeholder prompt
        arrayList.set(0,new CourseDetail("Please Select Course","1"));

        if (position == 0){
            tvCourse.setHint("Please Select Course");
            tvCourse.setHintTextColor(Color.GRAY);
        }else {
            tvCourse.setText(arrayList.get(position).getCourse());
        }


        return rootView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View rootView = layoutInflater.inflate(R.layout.adapter_course,parent,false);

        TextView tvCourse = (TextView)rootView.findViewById(R.id._tv_adapter_course);
        tvCourse.setText(arrayList.get(position).getCourse());


        return rootView;
    }
}
