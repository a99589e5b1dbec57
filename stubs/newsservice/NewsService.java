/*
 * Stand-in for the news web service named in GlobalClass, which can't be had here. It answers
 * GET /rssfeeds/service_test.php with one line of JSON, computed from stubs/data (languages.json
 * and the RSS feeds it names), and anything else with a 404. start() runs it on a free local port
 * and makes it the JVM's HTTP proxy, so the app's requests reach it at the addresses it names.
 */
package newsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

public class NewsService {

    static final File DATA = new File("stubs/data");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rssfeeds/service_test.php", NewsService::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static void answer(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = reply(exchange.getRequestURI().getQuery());
        } catch (Exception e) {
            reply = null; // a feed that can't be read
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = (reply + "\n").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    static String reply(String query) throws Exception {
        JSONObject languages = new JSONObject(new String(Files.readAllBytes(new File(DATA, "languages.json").toPath()), "UTF-8"));
        String action = query == null ? "" : query.replaceFirst("^action=([^&]*).*", "$1");
        if (action.equals("languageInfo")) {
            JSONObject info = new JSONObject();
            for (Iterator<String> keys = languages.keys(); keys.hasNext(); ) {
                String key = keys.next();
                info.put(key, new JSONObject().put("action", key).put("name", languages.getJSONObject(key).getString("name")));
            }
            return info.toString();
        }
        if (action.equals("fetchRssInfo") && query.startsWith("action=fetchRssInfo&url=")) {
            return new JSONObject().put("dataInfo", feed(query.substring(24))).toString();
        }
        return languages.has(action) ? new JSONObject().put("dataInfo", languages.getJSONObject(action).getJSONArray("categories")).toString() : null;
    }

    /** The items of the RSS feed at url (absolute, or relative to the data folder). */
    static JSONArray feed(String url) throws Exception {
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new URL(DATA.toURI().toURL(), url).toString()).getElementsByTagName("item");
        JSONArray news = new JSONArray();
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            news.put(new JSONObject().put("title", text(item, "title"))
                    .put("description", text(item, "description")).put("pubdate", text(item, "pubDate")));
        }
        return news;
    }

    static String text(Element item, String tag) {
        return item.getElementsByTagName(tag).item(0).getTextContent();
    }
}
