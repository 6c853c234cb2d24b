package com.valvotor.sjis_student_final.MY_Message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the MymessageDownload.aspx answer (type=DownloadMymessage), read by Gson: a status code
 * ("200" on success), a message and the list of attachment rows.
 */
public class CustomerDetailResponse {

    /**
     * The status code is kept as a String, so it is compared as text rather than as a number.
     */
    @SerializedName("iserror")
    private String iserror;

    @SerializedName("message")
    private String message;

    /**
     * Gson leaves this null when "result" is missing, so check it before iterating.
     */
    @SerializedName("result")
    private List<CustomerDetail> result;

    public String getIserror() {
        return iserror;
    }

    public String getMessage() {
        return message;
    }

    public List<CustomerDetail> getResult() {
        return result;
    }
}
