/*
 * Part of the school server stand-in (stubs/server): MymessageDownload.aspx type=DownloadMymessage,
 * the app's Retrofit look-up of a message's file. It finds the message (ReceiverID,
 * AnnouncementDate, sendgroupid) among My_Messages.aspx's type=single rows and answers in the shape
 * of the app's CustomerDetailResponse: iserror "200" and the file name as result[0].UserName, or
 * iserror "404" and no result when the message has no attachment.
 */
package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageAttachment implements Handler {

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> message : server.find("My_Messages.aspx", "single", params)) {
            String doc = String.valueOf(message.get("Announcement_Doc"));
            if (!doc.isEmpty() && !doc.equals("0") && !doc.equals("null")) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("UserName", doc);
                result.add(file);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("iserror", result.isEmpty() ? "404" : "200");
        answer.put("message", result.isEmpty() ? "No attachment" : "Success");
        answer.put("result", result);
        return answer;
    }
}
