/*
 * Declares the Retrofit call that fetches message data with a GET to MymessageDownload.aspx and
 * parses the reply into a CustomerDetailResponse.
 */
package com.valvotor.sjis_student_final.OTHERS;

import com.valvotor.sjis_student_final.MY_Message.CustomerDetailResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Each argument becomes the named query parameter, giving
     * ?type=…&ReceiverID=…&AnnouncementDate=…&sendgroupid=….
     */
    @GET("MymessageDownload.aspx")
    Call<CustomerDetailResponse> getUserDetails(@Query("type")String type,
                                                @Query("ReceiverID")String receiverId,
                                                @Query("AnnouncementDate") String announcementDate,
                                                @Query("sendgroupid") String sendGroupId);
}
