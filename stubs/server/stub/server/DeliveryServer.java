// Outside code: a stand-in for the delivery service's server, which cannot be had here. State lives
// in memory, loaded from stubs/server/seed.json; codes the real server would send by SMS are printed.
package stub.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeliveryServer {

    private static final String SEED = "stubs/server/seed.json";
    // Served for every picture the seed names.
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final String[] PICTURE_PARTS = {"image", "identity_image", "car_form_image", "license_image", "car_image"};
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.ENGLISH);

    static class Customer {
        int id;
        String name;
        String image;
    }

    static class Driver {
        Integer id;
        String name, email, phone, password, address;
        Double lat, lng;
        String identityNumber, carNumber, licenseNumber, carModel, carType;
        String image, identityImage, carFormImage, licenseImage, carImage;
        boolean verified;
        transient String token, code;
    }

    static class Item {
        boolean superMarket;
        String productName, size, unit, productImage, message, mainCategoryImage;
        int quantity = 1;
    }

    static class Cart {
        int id;
        int customerId;
        String location;
        long ageMinutes;
        List<Item> items = new ArrayList<>();
        String status = "empty";
        Integer driverId;
        Double fee, invoiceTotal, received;
        Integer rating;
        transient String invoiceImage;
        transient LocalDateTime createdAt, acceptedAt, finishedAt;
    }

    static class Offer {
        int cartId, driverId;
        double fee;
        double previousFee;
    }

    static class Notice {
        int id;
        String type;
        int cartId;
        Integer driverId; // null: every driver
        LocalDateTime time;
    }

    static class Seed {
        List<Customer> customers;
        List<Driver> drivers;
        List<Cart> carts;
        List<String> chargeFees;
        String terms;
        Map<String, String> about;
    }

    private static class Part {
        String filename;
        byte[] bytes;
    }

    private static class Request {
        String route;
        Map<String, String> query = new HashMap<>();
        List<String> authorization = new ArrayList<>();
        Map<String, Part> parts = new HashMap<>();

        String get(String name) {
            String value = query.get(name);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final List<Customer> customers = new ArrayList<>();
    private final List<Driver> drivers = new ArrayList<>();
    private final List<Cart> carts = new ArrayList<>();
    private final List<Offer> offers = new ArrayList<>();
    private final List<int[]> refusals = new ArrayList<>(); // {cartId, driverId}
    private final List<Notice> notices = new ArrayList<>();
    private final List<Map<String, Object>> pushes = new ArrayList<>();
    private final List<Map<String, String>> contactMessages = new ArrayList<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private List<String> chargeFees;
    private String terms;
    private Map<String, String> about;
    private HttpServer http;
    private int uploads;

    private DeliveryServer() {
    }

    public static DeliveryServer start(int port) throws IOException {
        DeliveryServer server = new DeliveryServer();
        server.load();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- the customer's side and read-only views for tests ----

    /** The customer accepts the driver's waiting offer: the cart becomes his current cart. */
    public synchronized void acceptOffer(int cartId, int driverId) {
        Cart cart = cart(cartId);
        Offer offer = offer(cartId, driverId);
        if (cart == null || cart.driverId != null || offer == null) {
            throw new IllegalStateException("No waiting offer of driver " + driverId + " on cart " + cartId);
        }
        if (currentCart(driverId) != null) {
            throw new IllegalStateException("Driver " + driverId + " already has a current cart");
        }
        cart.driverId = driverId;
        cart.fee = offer.fee;
        cart.status = "on_deliver";
        cart.acceptedAt = LocalDateTime.now();
        notice("accepted_cart", cartId, driverId, cart.acceptedAt);
    }

    public synchronized List<Map<String, Object>> pushes() {
        return Collections.unmodifiableList(new ArrayList<>(pushes));
    }

    public synchronized List<Map<String, String>> contactMessages() {
        return Collections.unmodifiableList(new ArrayList<>(contactMessages));
    }

    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public synchronized Integer driverId(String email) {
        Driver driver = driverByEmail(email);
        return driver == null ? null : driver.id;
    }

    // ---- state ----

    private void load() throws IOException {
        Seed seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create().fromJson(reader, Seed.class);
        }
        LocalDateTime now = LocalDateTime.now();
        customers.addAll(seed.customers);
        for (Customer customer : customers) {
            placeholder(customer.image);
        }
        for (Driver driver : seed.drivers) {
            driver.token = newToken();
            for (String picture : Arrays.asList(driver.image, driver.identityImage, driver.carFormImage,
                    driver.licenseImage, driver.carImage)) {
                placeholder(picture);
            }
            drivers.add(driver);
        }
        for (Cart cart : seed.carts) {
            cart.createdAt = now.minusMinutes(cart.ageMinutes);
            for (Item item : cart.items) {
                placeholder(item.productImage);
                placeholder(item.mainCategoryImage);
            }
            notice("new_cart", cart.id, null, cart.createdAt);
            if (cart.driverId != null) {
                // Seeded history: accepted ten minutes after it was filled, finished within the hour.
                cart.acceptedAt = cart.createdAt.plusMinutes(10);
                notice("accepted_cart", cart.id, cart.driverId, cart.acceptedAt);
                if (cart.status.equals("finished")) {
                    cart.finishedAt = cart.createdAt.plusMinutes(60);
                }
            }
            carts.add(cart);
        }
        chargeFees = seed.chargeFees;
        terms = seed.terms;
        about = seed.about;
    }

    private void placeholder(String name) {
        if (name != null && !name.isEmpty()) {
            files.put(name, PLACEHOLDER_PNG);
        }
    }

    private void notice(String type, int cartId, Integer driverId, LocalDateTime time) {
        Notice notice = new Notice();
        notice.id = notices.size() + 1;
        notice.type = type;
        notice.cartId = cartId;
        notice.driverId = driverId;
        notice.time = time;
        notices.add(notice);
    }

    private String newToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            token.append(Character.forDigit(random.nextInt(16), 16));
        }
        return token.toString();
    }

    private void sendCode(Driver driver) {
        driver.code = String.valueOf(1000 + random.nextInt(9000));
        lastCodes.put(driver.phone, driver.code);
        System.out.println("[SMS to " + driver.phone + "] code " + driver.code);
    }

    private Customer customer(int id) {
        for (Customer customer : customers) {
            if (customer.id == id) {
                return customer;
            }
        }
        return null;
    }

    private Driver driver(Integer id) {
        for (Driver driver : drivers) {
            if (driver.id.equals(id)) {
                return driver;
            }
        }
        return null;
    }

    private Driver driverByEmail(String email) {
        for (Driver driver : drivers) {
            if (email != null && driver.email.equalsIgnoreCase(email)) {
                return driver;
            }
        }
        return null;
    }

    private Driver driverByPhone(String phone) {
        for (Driver driver : drivers) {
            if (driver.phone.equals(phone)) {
                return driver;
            }
        }
        return null;
    }

    private Driver driverByToken(Request request) {
        for (String header : request.authorization) {
            String token = header.trim();
            if (token.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
                token = token.substring(7).trim();
            }
            for (Driver driver : drivers) {
                if (driver.token.equals(token)) {
                    return driver;
                }
            }
        }
        return null;
    }

    private Cart cart(Integer id) {
        for (Cart cart : carts) {
            if (id != null && cart.id == id) {
                return cart;
            }
        }
        return null;
    }

    private Offer offer(int cartId, int driverId) {
        for (Offer offer : offers) {
            if (offer.cartId == cartId && offer.driverId == driverId) {
                return offer;
            }
        }
        return null;
    }

    private boolean refused(int cartId, int driverId) {
        for (int[] refusal : refusals) {
            if (refusal[0] == cartId && refusal[1] == driverId) {
                return true;
            }
        }
        return false;
    }

    private int refusalCount(int driverId) {
        int count = 0;
        for (int[] refusal : refusals) {
            if (refusal[1] == driverId) {
                count++;
            }
        }
        return count;
    }

    private static boolean mine(Cart cart, Driver driver) {
        return driver.id.equals(cart.driverId);
    }

    private Cart currentCart(int driverId) {
        for (Cart cart : carts) {
            if (cart.driverId != null && cart.driverId == driverId
                    && (cart.status.equals("on_deliver") || cart.status.equals("delivered"))) {
                return cart;
            }
        }
        return null;
    }

    private List<Cart> available(Driver driver) {
        List<Cart> list = new ArrayList<>();
        for (Cart cart : carts) {
            if (cart.driverId == null && !refused(cart.id, driver.id) && offer(cart.id, driver.id) == null) {
                list.add(cart);
            }
        }
        return newestFirst(list);
    }

    private List<Cart> pending(Driver driver) {
        List<Cart> list = new ArrayList<>();
        for (Cart cart : carts) {
            if (cart.driverId == null && offer(cart.id, driver.id) != null) {
                list.add(cart);
            }
        }
        return newestFirst(list);
    }

    private List<Cart> finished(Driver driver) {
        List<Cart> list = new ArrayList<>();
        for (Cart cart : carts) {
            if (mine(cart, driver) && cart.status.equals("finished")) {
                list.add(cart);
            }
        }
        list.sort(Comparator.comparing((Cart cart) -> cart.finishedAt).reversed());
        return list;
    }

    private static List<Cart> newestFirst(List<Cart> list) {
        list.sort(Comparator.comparing((Cart cart) -> cart.createdAt).thenComparing(cart -> cart.id).reversed());
        return list;
    }

    private static <T> List<T> page(List<T> list, Request request) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(request.get("page")));
        } catch (NumberFormatException e) {
            // no page: the first one
        }
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request();
            request.route = path.startsWith("/api/") ? path.substring(5) : null;
            fields(exchange.getRequestURI().getRawQuery(), request.query);
            List<String> authorization = exchange.getRequestHeaders().get("Authorization");
            if (authorization != null) {
                request.authorization.addAll(authorization);
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            request.parts = parts(contentType, body);
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                // Form fields count as the query's own, as the real server reads either.
                fields(new String(body, StandardCharsets.UTF_8), request.query);
            }

            if (request.route != null && request.route.startsWith("files/") && files.containsKey(request.route.substring(6))) {
                String name = request.route.substring(6);
                String type = name.endsWith(".png") ? "image/png" : "image/jpeg";
                send(exchange, 200, type, files.get(name));
                return;
            }
            Map<String, Object> reply = request.route == null ? null : route(request);
            if (reply == null) {
                send(exchange, 404, "application/json; charset=utf-8",
                        gson.toJson(refusal("Not found")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Adds the name=value pairs of a query string or form body. */
    private static void fields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(name, value);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Parses a multipart/form-data body into its parts by name; any other body gives none. */
    private static Map<String, Part> parts(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return parts;
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!boundary.find()) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(body, blank, start);
            if (headersEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                Part part = new Part();
                part.filename = filename.find() ? filename.group(1) : null;
                part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next);
                parts.put(name.group(1), part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private Map<String, Object> route(Request request) {
        String route = request.route;
        switch (route) {
            case "auth/register/delivery":
                return register(request);
            case "auth/login":
                return login(request);
            case "forget-password":
                return forgetPassword(request);
            case "check":
                return check(request);
            case "reset-password":
                return resetPassword(request);
            case "contact-us":
                return contactUs(request);
            case "settings/terms":
                return reply(Map.of("content", terms), "");
            case "settings/about":
                return reply(about, "");
            default:
                break;
        }
        boolean known = route.equals("auth/verify") || route.equals("auth/change-profile")
                || route.equals("auth/notifications") || route.equals("auth/push-as-delivery")
                || route.startsWith("delivery/");
        if (!known) {
            return null;
        }
        Driver driver = driverByToken(request);
        if (driver == null) {
            return refusal("Unauthenticated");
        }
        switch (route) {
            case "auth/verify":
                return verify(request, driver);
            case "auth/change-profile":
                return changeProfile(request, driver);
            case "auth/notifications":
                return notifications(request, driver);
            case "auth/push-as-delivery":
                return push(request);
            case "delivery/available-carts":
                return cartList(page(available(driver), request), driver);
            case "delivery/pending":
                return cartList(page(pending(driver), request), driver);
            case "delivery/finished":
                return cartList(page(finished(driver), request), driver);
            case "delivery/current-cart":
                Cart current = currentCart(driver.id);
                return current == null ? refusal("You have no current order") : reply(details(current, driver), "");
            case "delivery/charge-fees":
                List<Map<String, Object>> fees = new ArrayList<>();
                for (int i = 0; i < chargeFees.size(); i++) {
                    fees.add(map("id", i + 1, "value", chargeFees.get(i)));
                }
                return reply(fees, "");
            case "delivery/send-fees-offer":
                return sendOffer(request, driver);
            case "delivery/finish":
                return finish(request, driver);
            case "delivery/confirm-finish-cart":
                return confirmFinish(request, driver);
            case "delivery/calculations":
                return calculations(driver);
            case "delivery/orders-logs":
                return ordersLogs(driver);
            default:
                break;
        }
        String[] segments = route.split("/");
        if (segments.length == 3 && segments[1].equals("cart-details")) {
            Cart cart = cart(number(segments[2]));
            return cart == null ? refusal("This cart does not exist") : reply(details(cart, driver), "");
        }
        if (segments.length == 4 && segments[1].equals("cart")) {
            return refuseCart(number(segments[2]), segments[3], driver);
        }
        return null;
    }

    // ---- endpoints ----

    private Map<String, Object> register(Request request) {
        for (String field : new String[]{"name", "email", "phone", "password", "password_confirmation"}) {
            if (request.get(field) == null) {
                return refusal("The " + field.replace('_', ' ') + " field is required");
            }
        }
        if (!request.get("password").equals(request.get("password_confirmation"))) {
            return refusal("The password confirmation does not match");
        }
        if (driverByEmail(request.get("email")) != null) {
            return refusal("The email has already been taken");
        }
        if (driverByPhone(request.get("phone")) != null) {
            return refusal("The phone has already been taken");
        }
        Driver driver = new Driver();
        // Customers and drivers share one id space, as the chat tells them apart by id.
        int id = 0;
        for (Driver other : drivers) {
            id = Math.max(id, other.id);
        }
        for (Customer customer : customers) {
            id = Math.max(id, customer.id);
        }
        driver.id = id + 1;
        driver.password = request.get("password");
        driver.token = newToken();
        update(driver, request);
        drivers.add(driver);
        sendCode(driver);
        return reply(userData(driver), "The account was created. Enter the code sent to your phone");
    }

    private Map<String, Object> verify(Request request, Driver driver) {
        String code = request.get("verification_code");
        if (code == null || !code.equals(driver.code)) {
            return refusal("The activation code is incorrect");
        }
        driver.verified = true;
        return reply(userData(driver), "Your account is activated");
    }

    private Map<String, Object> login(Request request) {
        Driver driver = driverByEmail(request.get("email"));
        if (driver == null || !driver.password.equals(request.get("password"))) {
            return refusal("The email or password is incorrect");
        }
        if (!driver.verified) {
            return refusal("Your account is not activated yet");
        }
        return reply(userData(driver), "");
    }

    private Map<String, Object> forgetPassword(Request request) {
        Driver driver = driverByPhone(request.get("phone"));
        if (driver == null) {
            return refusal("No account uses this phone number");
        }
        sendCode(driver);
        return reply(null, "A code was sent to your phone");
    }

    private Map<String, Object> check(Request request) {
        Driver driver = driverByPhone(request.get("phone"));
        if (driver == null || driver.code == null || !driver.code.equals(request.get("code"))) {
            return refusal("The code is incorrect");
        }
        return reply(null, "The code is correct");
    }

    private Map<String, Object> resetPassword(Request request) {
        Driver owner = driverByToken(request);
        Driver driver = request.get("phone") == null ? owner : driverByPhone(request.get("phone"));
        if (driver == null) {
            return refusal("No account uses this phone number");
        }
        boolean codeOk = driver.code != null && driver.code.equals(request.get("code"));
        if (!codeOk && driver != owner) {
            return refusal("The code is incorrect");
        }
        if (request.get("password") == null) {
            return refusal("The password field is required");
        }
        if (!request.get("password").equals(request.get("password_confirmation"))) {
            return refusal("The password confirmation does not match");
        }
        driver.password = request.get("password");
        return reply(null, "Your password was changed");
    }

    private Map<String, Object> changeProfile(Request request, Driver driver) {
        Driver byEmail = driverByEmail(request.get("email"));
        if (byEmail != null && byEmail != driver) {
            return refusal("The email has already been taken");
        }
        Driver byPhone = driverByPhone(request.get("phone"));
        if (byPhone != null && byPhone != driver) {
            return refusal("The phone has already been taken");
        }
        update(driver, request);
        return reply(userData(driver), "");
    }

    /** Copies the fields and pictures the request carries onto the driver. */
    private void update(Driver driver, Request request) {
        if (request.get("name") != null) driver.name = request.get("name");
        if (request.get("email") != null) driver.email = request.get("email");
        if (request.get("phone") != null) driver.phone = request.get("phone");
        if (request.get("address") != null) driver.address = request.get("address");
        if (money(request.get("lat")) != null) driver.lat = money(request.get("lat"));
        if (money(request.get("lng")) != null) driver.lng = money(request.get("lng"));
        if (request.get("identity_number") != null) driver.identityNumber = request.get("identity_number");
        if (request.get("car_number") != null) driver.carNumber = request.get("car_number");
        if (request.get("license_number") != null) driver.licenseNumber = request.get("license_number");
        if (request.get("car_model") != null) driver.carModel = request.get("car_model");
        if (request.get("car_type") != null) driver.carType = request.get("car_type");
        if (request.parts.containsKey("image")) driver.image = store(driver, "image", request);
        if (request.parts.containsKey("identity_image")) driver.identityImage = store(driver, "identity_image", request);
        if (request.parts.containsKey("car_form_image")) driver.carFormImage = store(driver, "car_form_image", request);
        if (request.parts.containsKey("license_image")) driver.licenseImage = store(driver, "license_image", request);
        if (request.parts.containsKey("car_image")) driver.carImage = store(driver, "car_image", request);
    }

    private String store(Driver driver, String partName, Request request) {
        Part part = request.parts.get(partName);
        String extension = part.filename != null && part.filename.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg";
        String name = "driver-" + driver.id + "-" + partName.replace('_', '-') + "-" + (++uploads) + extension;
        files.put(name, part.bytes);
        return name;
    }

    private Map<String, Object> notifications(Request request, Driver driver) {
        List<Notice> list = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.driverId == null || notice.driverId.equals(driver.id)) {
                list.add(notice);
            }
        }
        list.sort(Comparator.comparing((Notice notice) -> notice.time).thenComparing(notice -> notice.id).reversed());
        List<Map<String, Object>> data = new ArrayList<>();
        for (Notice notice : page(list, request)) {
            Cart cart = cart(notice.cartId);
            data.add(map("id", notice.id, "type", notice.type, "cart_id", cart.id,
                    "status", cart.driverId == null ? "empty" : cart.status,
                    "is_current", notice.type.equals("accepted_cart") && cart == currentCart(driver.id),
                    "user_image", fileUrl(customer(cart.customerId).image),
                    "time", notice.time.format(TIME), "date", notice.time.format(DATE)));
        }
        return reply(data, "");
    }

    private Map<String, Object> push(Request request) {
        Cart cart = cart(number(request.get("cart_id")));
        Integer userId = number(request.get("user_id"));
        if (cart == null || userId == null || request.get("message") == null) {
            return refusal("The cart, the customer and the message are required");
        }
        if (cart.customerId != userId) {
            return refusal("This cart does not belong to that customer");
        }
        pushes.add(map("cart_id", cart.id, "user_id", userId, "message", request.get("message")));
        return reply(null, "The customer was notified");
    }

    private Map<String, Object> refuseCart(Integer cartId, String type, Driver driver) {
        Cart cart = cart(cartId);
        if (cart == null) {
            return refusal("This cart does not exist");
        }
        if (!type.equals("refuse")) {
            return refusal("Unknown action: " + type);
        }
        if (cart.driverId != null) {
            return refusal("This cart was already taken");
        }
        if (!refused(cart.id, driver.id)) {
            refusals.add(new int[]{cart.id, driver.id});
        }
        return reply(null, "The cart was refused");
    }

    private Map<String, Object> sendOffer(Request request, Driver driver) {
        Cart cart = cart(number(request.get("cart_id")));
        if (cart == null) {
            return refusal("This cart does not exist");
        }
        if (cart.driverId != null) {
            return refusal("This cart was already taken");
        }
        Double value = money(request.get("fees_value"));
        boolean allowed = false;
        for (String fee : chargeFees) {
            allowed |= value != null && value.equals(money(fee));
        }
        if (!allowed) {
            return refusal("Choose one of the delivery fees offered");
        }
        Offer offer = offer(cart.id, driver.id);
        if (offer == null) {
            offer = new Offer();
            offer.cartId = cart.id;
            offer.driverId = driver.id;
            offers.add(offer);
        } else {
            offer.previousFee = offer.fee;
        }
        offer.fee = value;
        cart.status = "pending";
        return reply(null, "Your offer was sent to the customer");
    }

    private Map<String, Object> finish(Request request, Driver driver) {
        Cart cart = cart(number(request.get("cart_id")));
        if (cart == null || !mine(cart, driver) || !cart.status.equals("on_deliver")) {
            return refusal("This is not your current order");
        }
        Double total = money(request.get("payed"));
        if (total == null || total < 0) {
            return refusal("Enter the invoice total");
        }
        cart.invoiceTotal = total;
        if (request.parts.containsKey("order_image")) {
            cart.invoiceImage = store(driver, "order_image", request);
        }
        cart.status = "delivered";
        return reply(map("status", true, "new_fees", (int) Math.round(cart.fee), "payed", (int) Math.round(total)),
                "The invoice was sent to the customer");
    }

    private Map<String, Object> confirmFinish(Request request, Driver driver) {
        Cart cart = cart(number(request.get("cart_id")));
        if (cart == null || !mine(cart, driver) || cart != currentCart(driver.id)) {
            return refusal("This is not your current order");
        }
        Double received = money(request.get("payed"));
        if (received == null || received < 0) {
            return refusal("Enter the amount you received");
        }
        cart.received = received;
        cart.status = "finished";
        cart.finishedAt = LocalDateTime.now();
        return reply(null, "The order is finished");
    }

    private Map<String, Object> calculations(Driver driver) {
        LocalDateTime now = LocalDateTime.now();
        int accepted = 0;
        double earnedThisMonth = 0, incomeThisMonth = 0, cashed = 0, invoices = 0, fees = 0, delayed = 0;
        for (Cart cart : carts) {
            if (!mine(cart, driver)) {
                continue;
            }
            accepted++;
            if (cart.status.equals("delivered")) {
                delayed += orZero(cart.invoiceTotal);
            }
            if (cart.status.equals("finished")) {
                cashed += cart.received;
                invoices += orZero(cart.invoiceTotal);
                fees += cart.fee;
                if (cart.finishedAt.getYear() == now.getYear() && cart.finishedAt.getMonth() == now.getMonth()) {
                    earnedThisMonth += cart.fee;
                    incomeThisMonth += cart.received;
                }
            }
        }
        double balance = cashed - invoices; // what he holds beyond the shop bills
        List<Map<String, Object>> lastOrders = new ArrayList<>();
        for (Cart cart : finished(driver)) {
            if (lastOrders.size() == 5) {
                break;
            }
            lastOrders.add(map("user_name", customer(cart.customerId).name, "charge_fees", format(orZero(cart.invoiceTotal)),
                    "date", cart.finishedAt.format(DATE), "products_count", cart.items.size(), "my_fees", format(cart.fee)));
        }
        return reply(map("current_stoke", format(balance), "equation", format(balance - fees),
                "earned_this_month", format(earnedThisMonth), "income_this_month", format(incomeThisMonth),
                "accepted_orders", String.valueOf(accepted), "refused_orders", String.valueOf(refusalCount(driver.id)),
                "delayed", format(delayed), "cashed", format(cashed), "last_orders", lastOrders), "");
    }

    private Map<String, Object> ordersLogs(Driver driver) {
        int current = currentCart(driver.id) == null ? 0 : 1;
        int finished = finished(driver).size();
        int refused = refusalCount(driver.id);
        int pending = pending(driver).size();
        int total = current + finished + refused + pending;
        int rated = 0;
        int rateSum = 0;
        for (Cart cart : carts) {
            if (mine(cart, driver) && cart.rating != null) {
                rated++;
                rateSum += cart.rating;
            }
        }
        return reply(map("delivery_rates", rated == 0 ? 0 : (double) rateSum / rated,
                "current_carts_count", current, "finished_carts_count", finished,
                "refused_carts_count", refused, "pending_carts_count", pending,
                "current_carts_percentage", percent(current, total), "finished_carts_percentage", percent(finished, total),
                "refused_carts_percentage", percent(refused, total),
                "pending_carts_percentage", percent(pending, total)), "");
    }

    private Map<String, Object> contactUs(Request request) {
        Map<String, String> message = new LinkedHashMap<>();
        for (String field : new String[]{"email_or_phone", "name", "title", "body"}) {
            if (request.get(field) == null) {
                return refusal("The " + field.replace('_', ' ') + " field is required");
            }
            message.put(field, request.get(field));
        }
        contactMessages.add(message);
        return reply(null, "Your message was sent. Thank you");
    }

    // ---- replies ----

    private Map<String, Object> userData(Driver driver) {
        return map("id", driver.id, "name", driver.name, "email", driver.email, "phone", driver.phone,
                "token", driver.token, "address", driver.address, "lat", driver.lat, "lng", driver.lng,
                "identity_number", driver.identityNumber, "car_number", driver.carNumber,
                "license_number", driver.licenseNumber, "car_model", driver.carModel, "car_type", driver.carType,
                "image", fileUrl(driver.image), "identity_image", fileUrl(driver.identityImage),
                "car_form_image", fileUrl(driver.carFormImage), "license_image", fileUrl(driver.licenseImage),
                "car_image", fileUrl(driver.carImage));
    }

    private Map<String, Object> cartList(List<Cart> list, Driver viewer) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Cart cart : list) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Item item : cart.items) {
                items.add(map("product_name", item.superMarket ? item.productName : item.message,
                        "quantity", item.quantity));
            }
            Driver driver = driver(cart.driverId);
            data.add(map("cart_id", cart.id, "status", cart.status,
                    "user_image", fileUrl(customer(cart.customerId).image),
                    "created_at", cart.createdAt.format(DATE_TIME),
                    "delivery_man", driver == null ? null : driver.name, "location", cart.location,
                    "delivery_man_phone", driver == null ? null : driver.phone,
                    "items", items, "rates_count", cart.rating != null));
        }
        return reply(map("carts", data), "");
    }

    private Map<String, Object> details(Cart cart, Driver viewer) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Item item : cart.items) {
            if (item.superMarket) {
                items.add(map("is_super_market", true, "product_name", item.productName, "size", item.size,
                        "unit", item.unit, "quantity", item.quantity, "product_image", orEmpty(fileUrl(item.productImage))));
            } else {
                items.add(map("is_super_market", false, "message", item.message, "quantity", item.quantity,
                        "main_category_image", orEmpty(fileUrl(item.mainCategoryImage))));
            }
        }
        Offer offer = offer(cart.id, viewer.id);
        double current = mine(cart, viewer) ? cart.fee : offer != null && cart.driverId == null ? offer.fee : 0;
        Customer customer = customer(cart.customerId);
        Driver driver = driver(cart.driverId);
        return map("cart_id", cart.id, "cart_status", cart.status, "user_image", fileUrl(customer.image),
                "user_name", customer.name, "user_id", customer.id, "created_at", cart.createdAt.format(DATE_TIME),
                "last_charge_fees", offer == null ? 0.0 : offer.previousFee, "current_charge_fees", current,
                "delivery_man", driver == null ? null : driver.name, "location", cart.location,
                "delivery_man_phone", driver == null ? null : driver.phone, "items", items);
    }

    private static Map<String, Object> reply(Object data, String comment) {
        return map("value", true, "comment", comment, "data", data);
    }

    private static Map<String, Object> refusal(String comment) {
        return map("value", false, "comment", comment, "data", null);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private String fileUrl(String name) {
        return name == null || name.isEmpty() ? null : url() + "files/" + name;
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static double orZero(Double amount) {
        return amount == null ? 0 : amount;
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double money(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double percent(int part, int total) {
        return total == 0 ? 0 : Math.round(part * 10000.0 / total) / 100.0;
    }

    private static String format(double amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }
}
