/*
 * Holds one search name string, with a getter, a setter and a toString that prints it as
 * Search_WLP_B{Searchname='...'}.
 */
package com.valvotor.sjis_student_final.Academic;

public class Search_WLP_B {

    String Searchname;

    public Search_WLP_B(String searchname) {
        Searchname = searchname;
    }

    public String getSearchname() {
        return Searchname;
    }

    public void setSearchname(String searchname) {
        Searchname = searchname;
    }

    @Override
    public String toString() {
        return "Search_WLP_B{" +
                "Searchname='" + Searchname + '\'' +
                '}';
    }
}
