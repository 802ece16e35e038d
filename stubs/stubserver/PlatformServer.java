package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the tracking platform's server (stubs/, not the real service). It answers every
 * method of GetDateServices.asmx/GetDate that the app sends, computed from the data file
 * stubs/platform-data.json and from the request, and keeps what the app sets (oil prices,
 * passwords, alarm settings, franchisee joins) in memory. An SMS verification code it "sends" is kept
 * under "smsCodes" by phone number, where a run reads it as a user reads the SMS. Answers use the platform's envelope:
 * {"success":true,"data":[..]} or {"success":false,"errorCode":".."}. It also serves the banner
 * images it lists, under /banner/N.png.
 */
public class PlatformServer implements HttpHandler {
    static final String USER_NOT_EXIST = "1001";
    static final String PASSWORD_ERROR = "1002";
    static final String DEVICE_NOT_EXIST = "1003";
    static final String PASSWORD_REPEAT = "1004";
    static final String PARAM_ERROR = "1005";
    static final String CODE_ERROR = "1006";

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Integer> trackIndex = new HashMap<>();
    private final Random random = new Random();

    private PlatformServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    /**
     * Starts a server on 127.0.0.1 at the port (0 for a free one) with a fresh copy of the data file.
     */
    public static PlatformServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "platform-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        PlatformServer server = new PlatformServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The server's state: the data file as the app's requests have changed it.
     */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/banner/")) {
            BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            send(exchange, 200, out.toByteArray());
            return;
        }
        if (!path.endsWith("/GetDate")) {
            send(exchange, 404, new byte[0]);
            return;
        }
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", answer(q));
            answer.addProperty("success", true);
        } catch (Failure f) {
            answer.addProperty("success", false);
            answer.addProperty("errorCode", f.getMessage());
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JsonArray answer(Map<String, String> q) {
        String method = String.valueOf(q.get("method"));
        JsonArray result = new JsonArray();
        switch (method) {
            case "Login": {
                JsonObject user = user(q.get("userName"));
                if (!user.get("password").getAsString().equals(q.get("password"))) {
                    throw new Failure(PASSWORD_ERROR);
                }
                JsonObject login = new JsonObject();
                login.add("userId", user.get("userId"));
                login.add("loginType", user.get("loginType"));
                login.add("serviceName", user.get("serviceName"));
                login.addProperty("mds", UUID.randomUUID().toString());
                login.addProperty("serviceUrl", url());
                result.add(login);
                break;
            }
            case "GetEnterpriseList":
                return data.getAsJsonArray("enterprises");
            case "GetUserTypeConfigs":
                result.add(data.get("productTypes"));
                break;
            case "GetProvinceCity":
                result.add(data.get("provinceCity"));
                break;
            case "GetUnitPrices": {
                JsonElement prices = data.getAsJsonObject("unitPrices").get(String.valueOf(q.get("appName")));
                if (prices == null) {
                    throw new Failure(PARAM_ERROR);
                }
                JsonObject servicePrice = new JsonObject();
                servicePrice.add("ServicePrice", prices);
                result.add(servicePrice);
                break;
            }
            case "GetAppHomeTopList":
                for (int i = 1; i <= user(q.get("serverTag")).get("banners").getAsInt(); i++) {
                    result.add(url() + "banner/" + i + ".png");
                }
                break;
            case "GetDeviceList": {
                JsonObject list = new JsonObject();
                list.add("moreCarToMap", cars(userById(q.get("customId"))));
                result.add(list);
                break;
            }
            case "SearchDevice": {
                String keyword = String.valueOf(q.get("keyword"));
                for (JsonElement car : cars(userById(q.get("customId")))) {
                    JsonObject c = car.getAsJsonObject();
                    if (!keyword.isEmpty() && (c.get("user_name").getAsString().contains(keyword)
                            || c.get("sim_id").getAsString().contains(keyword))) {
                        result.add(c);
                    }
                }
                break;
            }
            case "GetTracking": {
                JsonObject device = device("user_id", q.get("deviceId"));
                JsonArray path = device.getAsJsonArray("path");
                int index = trackIndex.merge(q.get("deviceId"), 1, Integer::sum) - 1;
                JsonObject car = device.getAsJsonObject("car").deepCopy();
                JsonArray point = path.get(index % path.size()).getAsJsonArray();
                car.add("lat", point.get(0));
                car.add("lng", point.get(1));
                result.add(car);
                break;
            }
            case "GetHomeData": {
                JsonObject home = device("user_id", q.get("deviceId")).getAsJsonObject("home").deepCopy();
                double price = home.get("avgFuel").getAsDouble() * home.get("oilPrice").getAsDouble();
                home.addProperty("hundredKilometersPrice", String.format(Locale.US, "%.2f", price));
                result.add(home);
                break;
            }
            case "SetOilPrice":
                device("user_id", q.get("deviceId")).getAsJsonObject("home")
                        .addProperty("oilPrice", String.valueOf(Double.parseDouble(required(q, "price"))));
                break;
            case "GetInfoList":
                result.add(device("sim_id", q.get("sim")).get("infoList"));
                break;
            case "GetRoutes":
                result.add(routes(device("user_id", q.get("deviceId")), Long.parseLong(required(q, "startTime")),
                        Long.parseLong(required(q, "endTime"))));
                break;
            case "GetMileage": {
                Calendar day = day(required(q, "date"));
                long start = day.getTimeInMillis();
                day.add(Calendar.DATE, 1);
                for (JsonElement device : devicesOf(userById(q.get("customId")))) {
                    JsonObject mileage = new JsonObject();
                    mileage.add("fullname", device.getAsJsonObject().getAsJsonObject("car").get("user_name"));
                    mileage.add("mil", routes(device.getAsJsonObject(), start, day.getTimeInMillis() - 1).get("totalmil"));
                    result.add(mileage);
                }
                break;
            }
            case "ChangePassword":
            case "ResetPassword": {
                JsonObject user = user(q.get("userName"));
                String newPassword = required(q, "newPassword");
                if (!user.get("password").getAsString().equals(q.get("oldPassword"))) {
                    throw new Failure(PASSWORD_ERROR);
                }
                if (newPassword.equals(q.get("oldPassword"))) {
                    throw new Failure(PASSWORD_REPEAT);
                }
                user.addProperty("password", newPassword);
                break;
            }
            case "JoinIn": {
                JsonObject join = new JsonObject();
                for (String key : new String[]{"FranchiseeType", "FranchiseeName", "LinkNumber"}) {
                    join.addProperty(key, required(q, key));
                }
                for (String key : new String[]{"FranchiseeAddr", "Lat", "Lon", "FacadePic", "appId"}) {
                    join.addProperty(key, q.get(key));
                }
                data.getAsJsonArray("joins").add(join);
                break;
            }
            case "GetUserNotifyAlarm":
                result.add(alarmSettings(q));
                break;
            case "SetUserNotifyAlarm": {
                JsonObject settings = alarmSettings(q);
                settings.addProperty("IsOpen", required(q, "isOpen"));
                settings.addProperty("IsLowerOpen", required(q, "isLowerOpen"));
                JsonArray warns = new JsonArray();
                for (String code : q.getOrDefault("acceptWarns", "").split(",")) {
                    if (!code.isEmpty()) {
                        warns.add(code);
                    }
                }
                settings.add("AcceptWarns", warns);
                break;
            }
            case "SendVerificationCode":
                user(q.get("userName"));
                data.getAsJsonObject("smsCodes").addProperty(required(q, "phone"),
                        String.format(Locale.US, "%06d", random.nextInt(1000000)));
                break;
            case "SetAlarmPhone": {
                JsonObject settings = alarmSettings(q);
                String phone = required(q, "phone");
                JsonElement code = data.getAsJsonObject("smsCodes").get(phone);
                if (code == null || !code.getAsString().equals(q.get("code"))) {
                    throw new Failure(CODE_ERROR);
                }
                data.getAsJsonObject("smsCodes").remove(phone);
                settings.addProperty("TelephoneNumber", phone);
                break;
            }
            default:
                throw new Failure(PARAM_ERROR);
        }
        return result;
    }

    private static String required(Map<String, String> q, String key) {
        String value = q.get(key);
        if (value == null || value.isEmpty()) {
            throw new Failure(PARAM_ERROR);
        }
        return value;
    }

    private JsonObject user(String userName) {
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(String.valueOf(userName));
        if (user == null) {
            throw new Failure(USER_NOT_EXIST);
        }
        return user;
    }

    private JsonObject userById(String userId) {
        for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("users").entrySet()) {
            if (user.getValue().getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return user.getValue().getAsJsonObject();
            }
        }
        throw new Failure(USER_NOT_EXIST);
    }

    private JsonArray devicesOf(JsonObject user) {
        JsonArray devices = new JsonArray();
        for (JsonElement device : data.getAsJsonArray("devices")) {
            if (device.getAsJsonObject().get("owner").equals(user.get("userId"))) {
                devices.add(device);
            }
        }
        return devices;
    }

    private JsonArray cars(JsonObject user) {
        JsonArray cars = new JsonArray();
        for (JsonElement device : devicesOf(user)) {
            cars.add(device.getAsJsonObject().get("car"));
        }
        return cars;
    }

    /**
     * The device whose car has this value in the field.
     */
    private JsonObject device(String field, String value) {
        for (JsonElement device : data.getAsJsonArray("devices")) {
            if (device.getAsJsonObject().getAsJsonObject("car").get(field).getAsString().equals(value)) {
                return device.getAsJsonObject();
            }
        }
        throw new Failure(DEVICE_NOT_EXIST);
    }

    /**
     * The device's routes that begin between start and end (epoch ms), and their totals. A route of
     * the data file begins daysAgo days before today at its beginTime.
     */
    private JsonObject routes(JsonObject device, long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonArray rows = new JsonArray();
        double mil = 0, fuel = 0, seconds = 0;
        for (JsonElement element : device.getAsJsonArray("routes")) {
            JsonObject route = element.getAsJsonObject().deepCopy();
            Calendar begin = Calendar.getInstance();
            begin.add(Calendar.DATE, -route.remove("daysAgo").getAsInt());
            String[] time = route.get("beginTime").getAsString().split(":");
            begin.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            begin.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            begin.set(Calendar.SECOND, 0);
            if (begin.getTimeInMillis() < start || begin.getTimeInMillis() > end) {
                continue;
            }
            double driveTime = route.get("driveTime").getAsDouble();
            route.addProperty("beginTime", format.format(begin.getTime()));
            route.addProperty("endTime", format.format(new Date(begin.getTimeInMillis() + (long) driveTime * 1000)));
            mil += route.get("distance").getAsDouble();
            fuel += route.get("totalFuelUsed").getAsDouble();
            seconds += driveTime;
            rows.add(route);
        }
        JsonObject result = new JsonObject();
        result.add("rows", rows);
        result.addProperty("totalmil", round(mil));
        result.addProperty("totalfuel", round(fuel));
        result.addProperty("totalDriveTime", String.valueOf((long) seconds));
        result.addProperty("avgFuel", mil == 0 ? "0" : round(fuel * 100 / mil));
        return result;
    }

    private static String round(double value) {
        return String.valueOf(Math.round(value * 100) / 100.0);
    }

    /**
     * Midnight of a date given as year-month-day (month and day with or without a leading 0),
     * optionally followed by a time.
     */
    private static Calendar day(String date) {
        String[] parts = date.split(" ")[0].split("-");
        try {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            return day;
        } catch (RuntimeException e) {
            throw new Failure(PARAM_ERROR);
        }
    }

    private JsonObject alarmSettings(Map<String, String> q) {
        JsonObject user = user(q.get("userName"));
        String type = required(q, "type");
        if (!user.getAsJsonObject("alarms").has(type)) {
            user.getAsJsonObject("alarms").add(type, data.get("defaultAlarm").deepCopy());
        }
        return user.getAsJsonObject("alarms").getAsJsonObject(type);
    }

    private static class Failure extends RuntimeException {
        Failure(String code) {
            super(code);
        }
    }
}
