/*
 * Pairs a course string with its course id string, set by the constructor and read through
 * getters.
 */
package com.dalverel.bu.k_u.util;

public class CourseDetail {


    /**
     * Both fields are public, so callers can also change them directly.
     */
    public String course;
    public String courseid;

    public CourseDetail(String course,String courseid) {
        this.course = course;
        this.courseid = courseid;
    }

    public String getCourse(){
        return this.course;
    }

    public String getCourseid(){
        return this.courseid;
    }

}
