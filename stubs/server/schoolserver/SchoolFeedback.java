/*
 * Part of the school server stand-in (stubs/server): StudentExamAnalysisSummary.aspx
 * DefulType=SAVE stores a student's school feedback in the operation's rows; a student gives it
 * once, so a second one from the same student (Student_Uniquekey) is refused.
 */
package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolFeedback implements Handler {

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        String student = params.get("Student_Uniquekey");
        List<Map<String, Object>> stored = server.rows(page, "SAVE");
        Map<String, Object> row = new LinkedHashMap<>();
        if (student == null || student.isEmpty()) {
            row.put("iserror", "true");
            row.put("message", "Student not given");
        } else if (stored.stream().anyMatch(f -> student.equals(f.get("Student_Uniquekey")))) {
            row.put("iserror", "true");
            row.put("message", "Feedback already given");
        } else {
            stored.add(new LinkedHashMap<>(params));
            row.put("message", "Feedback Saved");
        }
        List<Map<String, Object>> reply = new ArrayList<>();
        reply.add(row);
        return SchoolServer.answer("Table", reply);
    }
}
