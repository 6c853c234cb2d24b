/*
 * Part of the school server stand-in (stubs/server): StudentAccademicDetails.aspx
 * DefulType=AprovedVerified names the staff behind the keys Verfied and Approved, from the
 * operation's rows of staff (MP01Key, Name).
 */
package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VerifierApprover implements Handler {

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Veryfiedby", name(server, page, params.get("Verfied")));
        row.put("Approvedby", name(server, page, params.get("Approved")));
        List<Map<String, Object>> reply = new ArrayList<>();
        reply.add(row);
        return SchoolServer.answer("Table", reply);
    }

    private static String name(SchoolServer server, String page, String key) {
        for (Map<String, Object> staff : server.rows(page, "AprovedVerified")) {
            if (String.valueOf(staff.get("MP01Key")).equals(key)) return String.valueOf(staff.get("Name"));
        }
        return "";
    }
}
