package com.valvotor.sjis_student_final.MY_Message;

import com.google.gson.annotations.SerializedName;

/**
 * One attachment row of CustomerDetailResponse. UserName holds the PDF file name under the
 * server's MyMessagepdf folder.
 */
public class CustomerDetail {

    /**
     * Gson sets this field by reflection from the "UserName" key. It stays null when the key is
     * absent.
     */
    @SerializedName("UserName")
    private String userName;

    public String getUserName() {
        return userName;
    }
}
