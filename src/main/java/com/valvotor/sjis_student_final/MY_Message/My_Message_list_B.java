/*
 * Holds one message row parsed from the list response as eight strings, set by the constructor and
 * read back through getters by the list adapter. toString prints every field for debug logging.
 */
package com.valvotor.sjis_student_final.MY_Message;

public class My_Message_list_B {

    /**
     * Field names follow the server keys; ReceiverID and ReciverId, like SenderID and senderid1,
     * hold values from different keys.
     */
    String SenderID,
            ReceiverID,
            FirstName,
            Subject,
            AnnouncementDate,
            ReciverId,
            senderid1,
            sendgroupid;

    /**
     * Order: sender, receiver, name, subject, date, second receiver key, second sender key, group.
     * Values are stored exactly as given, nulls included, with no checks.
     */
    public My_Message_list_B(String senderID, String receiverID, String firstName, String subject, String announcementDate, String reciverId, String senderid1, String sendgroupid) {
        SenderID = senderID;
        ReceiverID = receiverID;
        FirstName = firstName;
        Subject = subject;
        AnnouncementDate = announcementDate;
        ReciverId = reciverId;
        // this. is needed here because these parameter names equal the field names, while the
        // earlier parameters differ from their fields in case.
        this.senderid1 = senderid1;
        this.sendgroupid = sendgroupid;
    }

    public String getSenderID() {
        return SenderID;
    }

    public void setSenderID(String senderID) {
        SenderID = senderID;
    }

    public String getReceiverID() {
        return ReceiverID;
    }

    public void setReceiverID(String receiverID) {
        ReceiverID = receiverID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getAnnouncementDate() {
        return AnnouncementDate;
    }

    public void setAnnouncementDate(String announcementDate) {
        AnnouncementDate = announcementDate;
    }

    public String getReciverId() {
        return ReciverId;
    }

    public void setReciverId(String reciverId) {
        ReciverId = reciverId;
    }

    public String getSenderid1() {
        return senderid1;
    }

    public void setSenderid1(String senderid1) {
        this.senderid1 = senderid1;
    }

    public String getSendgroupid() {
        return sendgroupid;
    }

    public void setSendgroupid(String sendgroupid) {
        this.sendgroupid = sendgroupid;
    }

    /**
     * Used by the list activity's debug log; each value is wrapped in quotes, so a null shows up
     * as 'null'.
     */
    @Override
    public String toString() {
        return "My_Message_list_B{" +
                "SenderID='" + SenderID + '\'' +
                ", ReceiverID='" + ReceiverID + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", Subject='" + Subject + '\'' +
                ", AnnouncementDate='" + AnnouncementDate + '\'' +
                ", ReciverId='" + ReciverId + '\'' +
                ", senderid1='" + senderid1 + '\'' +
                ", sendgroupid='" + sendgroupid + '\'' +
                '}';
    }
}
