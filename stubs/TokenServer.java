// Stand-in for the camera token service that KameralarToken.cozucu names: that service can't be had here.
// It listens on 127.0.0.1 only. A GET whose query holds 11LL11ll=<a camera's token address> is answered
// with a new session token for that camera, or with "-1" when that address was named as under maintenance.
// Run: java stubs/TokenServer.java PORT [TOKEN_ADDRESS_UNDER_MAINTENANCE ...]
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class TokenServer {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		List<String> bakimda = Arrays.asList(args).subList(1, args.length);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			int start = query == null ? -1 : query.indexOf("11LL11ll=");
			String answer;
			int status = 200;
			if (start < 0) {
				status = 400;
				answer = "11LL11ll is missing";
			} else if (bakimda.contains(query.substring(start + 9))) {
				answer = "-1";
			} else {
				answer = UUID.randomUUID().toString().replace("-", "");
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Token service stand-in on http://127.0.0.1:" + port + "/net/1l1l.php?11LL11ll=");
	}
}
