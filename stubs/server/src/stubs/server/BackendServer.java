/*
 * Stand-in for the fleet backend server that the app reaches over REST (the real server can't be had
 * here). A JDK HttpServer on 127.0.0.1 that answers the app's calls, OAuth tokens, /api/** and the
 * /upgrade/ download, as JSON written with Jackson from the app's own DTO classes; FleetData holds the
 * data and does the work. Tests start it with start(0); main() runs it alone (see README).
 */
package stubs.server;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weltano.dto.DeviceDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.action.ActionsDto;
import com.weltano.dto.dictionary.tire.TireBrandDictionaryDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityDto;

import org.joda.time.DateTime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final Pattern GPS = Pattern.compile("/api/cdm/get(Truck|Trailer)LatestDataFromGpsBy(RegisterNumber|ExternalId)/(.+)");
    private static final Object NO_BODY = new Object();

    private final ObjectMapper json = mapper();
    private final FleetData data;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendServer(int port) throws IOException {
        try (InputStream seed = BackendServer.class.getResourceAsStream("/server-data.json")) {
            data = new FleetData(seed, json);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server with fresh seed data on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8080));
        System.out.println("Stand-in fleet server at " + server.getBaseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address to store as the app's server address, e.g. http://127.0.0.1:8080/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public FleetData getData() {
        return data;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private static ObjectMapper mapper() {
        SimpleModule joda = new SimpleModule().addSerializer(DateTime.class, new StdSerializer<DateTime>(DateTime.class) {
            @Override
            public void serialize(DateTime value, JsonGenerator generator, SerializerProvider provider) throws IOException {
                generator.writeNumber(value.getMillis());
            }
        });
        return new ObjectMapper().registerModule(joda)
                .setSerializationInclusion(JsonInclude.Include.NON_NULL)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = URI.create(exchange.getRequestURI().toString().replaceAll("^/{2,}", "/"));
            String path = uri.getPath().replaceAll("/{2,}", "/");
            Map<String, String> query = query(uri.getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/upgrade/")) {
                upgrade(exchange, path.substring("/upgrade/".length()));
                return;
            }
            byte[] answer;
            synchronized (data) {
                Object result;
                if (path.equals("/oauth/token") && method.equals("GET")) {
                    result = token(exchange, query);
                } else if (path.equals("/api/checkUserExists") && method.equals("GET")) {
                    result = data.userExists(query.get("login"));
                } else if (path.startsWith("/api/")) {
                    String login = data.loginOf(query.get("access_token"));
                    if (login == null) {
                        throw new FleetData.Status(401, "invalid_token");
                    }
                    result = api(method, path, body, login, exchange.getRequestHeaders().getFirst("Content-Type"));
                } else {
                    throw new FleetData.Status(404, "not_found");
                }
                answer = result == NO_BODY ? null : json.writeValueAsBytes(result);
            }
            send(exchange, 200, "application/json", answer);
        } catch (FleetData.Status status) {
            send(exchange, status.code, "application/json", json.writeValueAsBytes(Collections.singletonMap("error", status.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", json.writeValueAsBytes(Collections.singletonMap("error", String.valueOf(e))));
        }
    }

    private Object token(HttpExchange exchange, Map<String, String> query) {
        String client = "Basic " + Base64.getEncoder().encodeToString((data.clientId + ":" + data.clientSecret).getBytes(StandardCharsets.UTF_8));
        if (!client.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            throw new FleetData.Status(401, "invalid_client");
        }
        String grant = String.valueOf(query.get("grant_type"));
        if (grant.equals("password")) {
            return data.passwordGrant(query.get("username"), query.get("password"));
        } else if (grant.equals("refresh_token")) {
            return data.refreshGrant(query.get("refresh_token"));
        }
        throw new FleetData.Status(400, "unsupported_grant_type");
    }

    private Object api(String method, String path, byte[] body, String login, String contentType) throws IOException {
        String cdm = path.startsWith("/api/cdm/") ? path.substring("/api/cdm/".length()) : null;
        if (method.equals("GET") && path.startsWith("/api/fullInspections/")) {
            try {
                return data.inspection(Long.parseLong(path.substring("/api/fullInspections/".length())));
            } catch (NumberFormatException e) {
                throw new FleetData.Status(404, "not_found");
            }
        }
        if (cdm == null) {
            throw new FleetData.Status(404, "not_found");
        }
        Matcher gps = GPS.matcher(path);
        if (method.equals("GET")) {
            if (gps.matches()) {
                return data.gps(gps.group(1).equals("Trailer"), gps.group(2).equals("ExternalId"), gps.group(3), login);
            }
            switch (cdm) {
                case "fleets": return data.fleets();
                case "profileCompany": return data.company();
                case "observationDictionarys": return data.observations();
                case "vehicleHeader": return data.headers();
                case "allTireBrandsWithDetails": return data.tireBrands();
                case "inspections": return data.inspections();
                case "findAllAvailableTires": return data.availableTires();
                case "allDueVehicles": return data.dueVehicles();
                case "countDueVehicles": return data.dueVehicles().size();
                case "vehiclesInHomeDepot": return data.homeDepot();
                case "countVehiclesInHomeDepotRequiredInspection": return data.countHomeDepotRequiringInspection();
                case "latestApplicationVersion": return data.latestVersion();
                default:
            }
            String[] parts = cdm.split("/", 2);
            if (parts.length == 2) {
                switch (parts[0]) {
                    case "userDetailsByLogin": return data.user(parts[1]);
                    case "vehicleHeader": return data.header(parts[1]);
                    case "vehiclesByRegisterNumber": return data.vehicle(parts[1]);
                    case "fullLatestInspectionsByRegisterNumber": return data.latestInspection(parts[1]);
                    case "getTireDetailsBySerialNumber": return data.tireBySerialNumber(parts[1]);
                    case "findTiresLikeSerialNumber": return data.stockLike(parts[1]);
                    default:
                }
            }
        } else if (method.equals("POST")) {
            switch (cdm) {
                case "fullInspections": return data.storeInspection(json.readValue(body, InspectionDto.class), login);
                case "checkTireAvailability": return data.checkTires(json.readValue(body, CheckTiresAvailabilityDto.class));
                case "addNewTireDetails": return data.addTireDetails(json.readValue(body, TireBrandDictionaryDto.class));
                case "performTireActions": return data.performActions(json.readValue(body, ActionsDto.class), login);
                case "uploadObservationPhoto": return uploadPhoto(body, contentType);
                case "createOrUpdateDevice":
                    data.storeDevice(json.readValue(body, DeviceDto.class), login);
                    return NO_BODY;
                default:
            }
        }
        throw new FleetData.Status(404, "not_found");
    }

    /** Keeps the multipart part named "file" under its file name; false when the request has none. */
    private Object uploadPhoto(byte[] body, String contentType) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
        if (!boundary.find()) {
            return false;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("name=\"file\"") && fileName.find()) {
                byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                return data.storePhoto(fileName.group(1), content);
            }
            start = next;
        }
        return false;
    }

    private void upgrade(HttpExchange exchange, String fileName) throws IOException {
        InputStream file = fileName.contains("/") || fileName.contains("..") ? null
                : BackendServer.class.getResourceAsStream("/upgrade/" + fileName);
        if (file == null) {
            send(exchange, 404, "application/json", json.writeValueAsBytes(Collections.singletonMap("error", "not_found")));
            return;
        }
        try (InputStream in = file) {
            send(exchange, 200, "application/vnd.android.package-archive", readAll(in));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Decodes the query as a servlet container does, "+" included. */
    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
