/*
 * Part of the school server stand-in (stubs/server): an operation that is not a plain read of its
 * rows, such as a write. A data file names the class in the operation's "handler".
 */
package schoolserver;

import java.util.Map;

public interface Handler {

    /** The answer to one request; params hold the request's parameters less the operation one. */
    Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) throws Exception;
}
