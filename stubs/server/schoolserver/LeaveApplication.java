/*
 * Part of the school server stand-in (stubs/server): StudentLeaveRequest.aspx defultType=SAVE
 * stores a leave application as a request "In Process" in the student's leave list (the SRL
 * rows), with the name of the leave type whose key (MP61Key of the LT rows) the app sends.
 */
package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaveApplication implements Handler {

    /** A leave is asked for whole school days; the app sends no times. */
    static final String DAY_START = "08:00 AM", DAY_END = "03:00 PM";

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        String student = params.get("Student_Uniquekey");
        String type = typeName(server, page, params.get("LeaveType"));
        Map<String, Object> login = login(server, student);
        if (login == null || type == null) {
            return SchoolServer.status(false, "Leave not saved");
        }
        List<Map<String, Object>> requests = server.rows(page, "SRL");
        int key = 9000;
        for (Map<String, Object> r : requests) key = Math.max(key, Integer.parseInt(String.valueOf(r.get("TP02KEY"))));
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("Student_Uniquekey", student);
        request.put("CollgeKey", params.get("CollgeKey"));
        request.put("TP02KEY", String.valueOf(key + 1));
        request.put("MP12STUDENT", student);
        request.put("FirstName", login.get("FirstName"));
        request.put("MP04COURSE", params.get("CourseKey"));
        request.put("MP03BRANCH", params.get("CollgeKey"));
        request.put("MP06SEMESTER", login.get("SEMESTERKEY"));
        request.put("Reason", params.get("Reason"));
        request.put("LeaveFrom", params.get("LeaveFrom"));
        request.put("LeaveTo", params.get("LeaveTo"));
        request.put("ApprovedStatus", "In Process");
        request.put("StartTime", DAY_START);
        request.put("EndTime", DAY_END);
        request.put("LeaveType", type);
        requests.add(request);
        return SchoolServer.status(true, "Leave request saved");
    }

    private static String typeName(SchoolServer server, String page, String key) {
        for (Map<String, Object> t : server.rows(page, "LT")) {
            if (String.valueOf(t.get("MP61Key")).equals(key)) return String.valueOf(t.get("LeaveType"));
        }
        return null;
    }

    private static Map<String, Object> login(SchoolServer server, String student) {
        for (Map<String, Object> user : server.rows("Student_login.aspx", "Login")) {
            if (String.valueOf(user.get("Student_Uniquekey")).equals(student)) return user;
        }
        return null;
    }
}
