/*
 * Stand-in for the app's data server, which cannot be had: a small working replacement written
 * from the app's own callers. It answers the POSTs sent to UriHeader + the *_Uri strings of
 * res/values, and, as the JVM's HTTP proxy (http.proxyHost/http.proxyPort), the XML GETs sent to
 * the addresses written in the code. Every reply is computed from the request and the files in
 * stubs/data: filter, search, sort, page. Plain JDK com.sun.net.httpserver; the tests and the
 * README's start command start it.
 */
package dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class DataServer {
    private static final int PAGE = 10;
    /** MyStockSplitChar of res/values: saved entries are "Code" + it + "Name". */
    private static final String SPLIT_CHAR = "＠";
    private static HttpServer server;

    private final Map<String, Quote> stocks = new LinkedHashMap<>();
    private final List<String[]> etfTypes, history, details, statements;

    /** One quote: a stock of stocks.txt, or a stock on one day of history.txt. */
    private static final class Quote {
        String lists = "", code, name, area, time = "";
        BigDecimal open, high, low, price, previous, volume;

        BigDecimal diff() {
            return price.subtract(previous);
        }

        BigDecimal rate() {
            return diff().multiply(BigDecimal.valueOf(100)).divide(previous, 2, RoundingMode.HALF_UP);
        }
    }

    /** Starts the server on -Ddataserver.port with the files of -Ddataserver.data, once per JVM. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        DataServer data = new DataServer(Paths.get(System.getProperty("dataserver.data", "stubs/data")));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("dataserver.port", 8765)), 0);
        } catch (BindException alreadyUp) {
            return; // started by another class loader of this JVM
        }
        server.createContext("/", data::handle);
        server.start();
    }

    /** Stops the server, as when the network is down; start() brings it back. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private DataServer(Path dir) throws IOException {
        for (String[] s : rows(dir.resolve("stocks.txt"))) {
            Quote q = new Quote();
            q.lists = " " + s[0] + " ";
            q.code = s[1];
            q.name = s[2];
            q.area = s[3];
            q.open = new BigDecimal(s[4]);
            q.high = new BigDecimal(s[5]);
            q.low = new BigDecimal(s[6]);
            q.price = new BigDecimal(s[7]);
            q.previous = new BigDecimal(s[8]);
            q.volume = new BigDecimal(s[9]);
            q.time = s[10];
            stocks.put(q.code, q);
        }
        etfTypes = rows(dir.resolve("etftypes.txt"));
        history = rows(dir.resolve("history.txt"));
        details = rows(dir.resolve("details.txt"));
        statements = rows(dir.resolve("statements.txt"));
    }

    private static List<String[]> rows(Path file) throws IOException {
        try (Stream<String> lines = Files.lines(file)) {
            return lines.filter(l -> !l.isEmpty() && !l.startsWith("#")).map(l -> l.split("\\|", -1))
                    .collect(Collectors.toList());
        }
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
        q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath();
        String body = null;
        if (q.containsKey("types")) {
            body = xml(q.get("types"), q.get("p1value"), q.get("p2value"));
        } else if (path.equals("/quote/index1") || path.equals("/quote/index2")) {
            body = joined(inList("IDX" + path.charAt(path.length() - 1)).map(s -> "1=" + s.name + "|2=" + s.area
                    + "|3=" + s.code + "|4=" + s.diff() + "|5=" + s.rate() + "|6=" + s.price + "|7=" + s.time
                    + "|8=" + s.open + "|9=" + s.high + "|10=" + s.low + "|11=" + s.previous));
        } else if (path.equals("/mystock")) {
            body = joined(Stream.iterate(0, i -> i < 10, i -> i + 1).map(i -> q.get("c" + i))
                    .filter(entry -> entry != null).map(entry -> stocks.get(entry.split(SPLIT_CHAR)[0]))
                    .filter(s -> s != null).map(DataServer::quote));
        } else if (path.equals("/search")) {
            String text = q.getOrDefault("c", "").toUpperCase();
            List<Quote> found = stocks.values().stream().filter(s -> !text.isEmpty()
                    && (s.code.contains(text) || s.name.toUpperCase().contains(text))).collect(Collectors.toList());
            int page = Integer.parseInt(q.getOrDefault("p", "1"));
            body = head(page, found.size()) + "|" + q.getOrDefault("c", "") + "\u2629"
                    + joined(page(found, page).stream().map(DataServer::quote));
        } else if (path.equals("/rankings")) {
            body = rankings(q.get("k"), q.get("m"), q.get("d"));
        } else if (path.startsWith("/statement/")) {
            body = statements(path.substring("/statement/".length()), q.get("c"), q.get("d"), q.get("p"));
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (q.containsKey("types") ? "text/xml" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Stream<Quote> inList(String list) {
        return stocks.values().stream().filter(s -> s.lists.contains(" " + list + " "));
    }

    private static String quote(Quote s) {
        return "1=" + s.code + "|2=" + s.name + "|3=" + s.time + "|4=" + s.price + "|5=" + s.diff() + "|6="
                + s.rate() + "|7=" + s.open + "|8=" + s.high + "|9=" + s.low;
    }

    private static String joined(Stream<String> records) {
        return records.collect(Collectors.joining("|"));
    }

    /** "page|page size|count|pages", the head of a paged reply. */
    private static String head(int page, int count) {
        return page + "|" + PAGE + "|" + count + "|" + (count + PAGE - 1) / PAGE;
    }

    private static <T> List<T> page(List<T> all, int page) {
        return all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE));
    }

    private static LocalDate date(String text) {
        String[] ymd = text.split("[-/]");
        return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
    }

    /** The stocks of history.txt as they closed on that day, against the day before. */
    private List<Quote> closedOn(LocalDate day) {
        List<Quote> quotes = new ArrayList<>();
        for (int i = 0; i < history.size(); i++) {
            String[] h = history.get(i);
            if (date(h[1]).equals(day)) {
                Quote q = new Quote();
                q.code = h[0];
                q.name = stocks.get(h[0]).name;
                q.area = stocks.get(h[0]).area;
                q.open = new BigDecimal(h[2]);
                q.high = new BigDecimal(h[3]);
                q.low = new BigDecimal(h[4]);
                q.price = new BigDecimal(h[5]);
                q.volume = new BigDecimal(h[6]);
                boolean first = i == 0 || !history.get(i - 1)[0].equals(h[0]);
                q.previous = first ? q.open : new BigDecimal(history.get(i - 1)[5]);
                quotes.add(q);
            }
        }
        return quotes;
    }

    /**
     * Kind 1 gainers, 2 losers, 6 volume, of one market (all stocks without m), on day d (today
     * without it); a list code as kind gives its rising and falling sections.
     */
    private String rankings(String kind, String market, String day) {
        if (inList(kind).findAny().isPresent()) {
            Function<Quote, String> nameRate = s -> "1=" + s.name + "|2=" + s.rate();
            return joined(inList(kind).filter(s -> s.rate().signum() > 0).sorted(Comparator.comparing(Quote::rate).reversed())
                    .map(nameRate)) + "\u256B"
                    + joined(inList(kind).filter(s -> s.rate().signum() < 0).sorted(Comparator.comparing(Quote::rate)).map(nameRate));
        }
        Stream<Quote> quotes = (day == null ? stocks.values().stream() : closedOn(date(day)).stream())
                .filter(s -> !s.area.equals("I") && !s.area.equals("F"))
                .filter(s -> market == null || s.area.equals(market));
        switch (kind) {
            case "1":
                quotes = quotes.filter(s -> s.rate().signum() > 0).sorted(Comparator.comparing(Quote::rate).reversed());
                break;
            case "2":
                quotes = quotes.filter(s -> s.rate().signum() < 0).sorted(Comparator.comparing(Quote::rate));
                break;
            case "6":
                quotes = quotes.sorted(Comparator.comparing((Quote s) -> s.volume).reversed());
                break;
            default:
                quotes = Stream.empty();
        }
        return joined(quotes.limit(PAGE).map(s -> "1=" + s.code + "|2=" + s.price + "|3=" + s.diff() + "|4="
                + (kind.equals("6") ? s.volume : s.rate())));
    }

    /** The rows of one statement kind and sub-item, newest first; kind 5 is not paged. */
    private String statements(String kind, String item, String day, String page) {
        Predicate<String[]> chosen = r -> r[0].equals(kind) && r[1].equals(item)
                && (day == null || date(r[2]).equals(date(day)));
        List<String[]> rows = statements.stream().filter(chosen)
                .sorted(Comparator.comparing((String[] r) -> date(r[2])).reversed()).collect(Collectors.toList());
        if (rows.isEmpty()) {
            return "";
        }
        int p = page == null ? 1 : Integer.parseInt(page);
        Stream<String> records = (kind.equals("5") ? rows : page(rows, p)).stream().map(r -> {
            switch (kind) {
                case "1":
                case "3":
                    return "1=" + r[2] + "|2=" + r[3] + "|3=" + r[4] + "|4=" + r[5] + "|5=" + r[6];
                case "2":
                    return "1=" + r[2] + "|2=" + r[3] + "|3=" + r[4] + "|4=" + r[5];
                default:
                    return "2=" + r[4] + "|3=" + r[5];
            }
        });
        return (kind.equals("5") ? "" : head(p, rows.size()) + "\u2629") + joined(records);
    }

    private String xml(String types, String p1, String p2) {
        List<String[]> items = new ArrayList<>();
        switch (types) {
            case "usstock_stockpricelist":
            case "usstock_adrlist":
            case "usstock_stockpricelist_etf":
            case "usstock_stockpricelist_2":
                inList(p1).forEach(s -> items.add(new String[] {s.area, s.code, s.name, s.open.toString(),
                        s.high.toString(), s.low.toString(), s.price.toString(), s.diff().toString(),
                        s.rate().toString(), s.time}));
                break;
            case "usstock_stockpricelist_etftype":
                etfTypes.stream().filter(t -> t[0].equals(p1)).forEach(t -> items.add(new String[] {"", t[1], t[2]}));
                break;
            case "historyglobal":
                history.stream().filter(h -> h[0].equals(p2)).sorted(Comparator.comparing((String[] h) -> date(h[1])).reversed())
                        .forEach(h -> items.add(new String[] {"", h[1], h[2], h[3], h[4], h[5], h[6]}));
                break;
            default:
                // strategy items start at a2, the others at a0
                String[] pad = types.equals("usstock_winneryess") ? new String[] {"", ""} : new String[0];
                details.stream().filter(d -> d[0].equals(types) && d[1].equals(p1)).forEach(d -> items.add(
                        Stream.concat(Arrays.stream(pad), Arrays.stream(d, 2, d.length)).toArray(String[]::new)));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><history>");
        for (String[] item : items) {
            xml.append("<item>");
            for (int a = 0; a < item.length; a++) {
                xml.append("<a").append(a).append('>').append(item[a].replace("&", "&amp;").replace("<", "&lt;"))
                        .append("</a").append(a).append('>');
            }
            xml.append("</item>");
        }
        return xml.append("</history>").toString();
    }
}
