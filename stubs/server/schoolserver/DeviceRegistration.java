/*
 * Part of the school server stand-in (stubs/server): Update_Device.aspx stores the device token
 * that the app sends against the signed-in user (MP01Key), replacing an earlier one.
 */
package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceRegistration implements Handler {

    @Override
    public Map<String, Object> answer(SchoolServer server, String page, Map<String, String> params) {
        String user = params.get("MP01Key");
        String token = params.get("DeviceId");
        if (user == null || user.isEmpty() || token == null || token.isEmpty()) {
            return SchoolServer.status(false, "Device not registered");
        }
        List<Map<String, Object>> devices = server.rows(page, "");
        devices.removeIf(d -> user.equals(d.get("MP01Key")));
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("MP01Key", user);
        device.put("DeviceType", params.get("DeviceType"));
        device.put("DeviceId", token);
        devices.add(device);
        return SchoolServer.status(true, "Device Updated");
    }
}
