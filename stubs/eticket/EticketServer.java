// Stand-in for the e-ticket server behind serverPro: it answers the two calls the timer makes.
package eticket;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.json.JSONTokener;

public class EticketServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/rs/logic/combineData", exchange -> reply(exchange, new JSONObject().put("eticketid",
                new JSONObject(new JSONTokener(exchange.getRequestBody())).getString("f_eticket_id"))));
        server.createContext("/rs/logic/timeOutEticket", exchange -> reply(exchange, new JSONObject().put("code", 200)));
        server.start();
    }

    private static void reply(HttpExchange exchange, JSONObject answer) throws IOException {
        byte[] body = answer.toString().getBytes();
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
