/*
 * Plain holder of five strings whose names do not fix their meaning; ForwardedShivirList stores a
 * camp's date, time and place in sname, fname and phone.
 */
package com.dalverel.bu.k_u;

public class ListStudent {
    /**
     * Public and mutable; the getters return these fields unchanged.
     */
    public String sname,fname,phone,id,isforward;

    public ListStudent(String sname, String fname, String phone,String id,String isforward) {
        this.sname = sname;
        this.fname = fname;
        this.phone = phone;
        this.id = id;
        this.isforward = isforward;

    }

    public String getSname() {
        return sname;
    }

    public String getFname() {
        return fname;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }

    public String getIsforward() {
        return isforward;
    }
}
