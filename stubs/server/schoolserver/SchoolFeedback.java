/*
 * Part of the school server stand-in (stubs/server): StudentExamAnalysisSummary.aspx
 * DefulType=SAVE stores a student's school feedback in the operation's rows; a student gives it
 * once, so a second one from the same student (Student_Uniquekey) is refused.
 */
package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolFeedback implements Handler {

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        String student = params.get("Student_Uniquekey");
        List<Map<String, Object>> stored = server.rows(page, "SAVE");
        if (student == null || student.isEmpty()) {
            return SchoolServer.status(false, "Student not given");
        }
        if (stored.stream().anyMatch(f -> student.equals(f.get("Student_Uniquekey")))) {
            return SchoolServer.status(false, "Feedback already given");
        }
        stored.add(new LinkedHashMap<>(params));
        return SchoolServer.status(true, "Feedback Saved");
    }
}
