/*
 * Pairs a course name with its coid; the constructor sets both public strings and two getters
 * return them.
 */
package com.dalverel.bu.k_u;

public class ShowCourse {

    public String  coursename,coid;

    public ShowCourse( String coursename, String coid) {
        this.coursename = coursename;
        this.coid = coid;

    }

    public String getCoid() {
        return coid;

    }

    public String getCoursename() {
        return coursename;
    }

}
