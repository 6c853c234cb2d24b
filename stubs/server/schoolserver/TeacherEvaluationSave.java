/*
 * Part of the school server stand-in (stubs/server): StudentPrefect.aspx DefultType=SAVE stores a
 * teacher-evaluation rating (MP86Key, a TE_RS option) on the student's question (MP87Key) in the
 * TE_QG_Grid1 or TE_QG_Grid2 rows that match the request's keys, so the reloaded list shows it.
 */
package schoolserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class TeacherEvaluationSave implements Handler {

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        String ratingKey = params.get("MP86Key");
        String rating = null;
        for (Map<String, Object> option : server.rows(page, "TE_RS")) {
            if (String.valueOf(option.get("MP86Key")).equals(ratingKey)) rating = String.valueOf(option.get("Rating"));
        }
        Map<String, String> keys = new LinkedHashMap<>(params);
        keys.remove("MP86Key");
        Map<String, Object> question = null;
        for (String grid : new String[] {"TE_QG_Grid1", "TE_QG_Grid2"}) {
            for (Map<String, Object> row : server.find(page, grid, keys)) {
                if (String.valueOf(row.get("MP87Key")).equals(params.get("MP87Key"))) question = row;
            }
        }
        if (rating == null || question == null) {
            return SchoolServer.status(false, "Question or rating not found");
        }
        question.put("MP86Key", ratingKey);
        question.put("Rating", rating);
        return SchoolServer.status(true, "Evaluation Saved");
    }
}
