/*
 * Part of the school server stand-in (stubs/server): Student_login.aspx DefultType=CP stores the
 * new password (ChangePassword) as the UPassword of the sign-in row with the sent
 * Student_login_Uniquekey, so the next sign-in checks it.
 */
package schoolserver;

import java.util.Map;

public class PasswordChange implements Handler {

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        String user = params.get("Student_login_Uniquekey");
        String password = params.get("ChangePassword");
        boolean changed = false;
        if (password != null && !password.isEmpty()) {
            for (Map<String, Object> login : server.rows(page, "Login")) {
                if (String.valueOf(login.get("Student_login_Uniquekey")).equals(user)) {
                    login.put("UPassword", password);
                    changed = true;
                }
            }
        }
        return changed ? SchoolServer.status(true, "Password updated") : SchoolServer.status(false, "Password not changed");
    }
}
