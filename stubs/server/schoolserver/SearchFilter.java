/*
 * Part of the school server stand-in (stubs/server): the searchable lists, weekly lesson plans
 * (StudentAccademicDetails.aspx DefulType=WLP, SearchName/SearchValue) and lesson recordings
 * (LessonPlanRecordingsList.aspx, searchby/searchvalue). The rows are read as usual, filtered by
 * the other parameters; a search type (a Searchname of WLP_DDL) names the column Type or
 * TypeName, and the row is kept when that column contains the text, ignoring case. An empty type
 * or text gives the plain list.
 */
package schoolserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchFilter implements Handler {

    /** page -> its searchable operation, search-type parameter and search-text parameter. */
    private static final Map<String, String[]> SEARCHES = Map.of(
            "StudentAccademicDetails.aspx", new String[] {"WLP", "SearchName", "SearchValue"},
            "LessonPlanRecordingsList.aspx", new String[] {"", "searchby", "searchvalue"});

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        String[] search = SEARCHES.get(page);
        String type = params.getOrDefault(search[1], "");
        String text = params.getOrDefault(search[2], "").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : server.find(page, search[0], params)) {
            if (type.isEmpty() || text.isEmpty() || contains(row, type, text)) found.add(row);
        }
        return SchoolServer.answer("Table", found);
    }

    private static boolean contains(Map<String, Object> row, String type, String text) {
        Object value = row.containsKey(type) ? row.get(type) : row.get(type + "Name");
        return value != null && String.valueOf(value).toLowerCase(Locale.ROOT).contains(text);
    }
}
