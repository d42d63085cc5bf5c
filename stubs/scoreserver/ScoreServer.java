/*
 * Stand-in for the game's online score server, which is not rebuilt. A Java SE program, not part of
 * the MIDlet JAR, that serves NetworkTask's two calls on this machine and keeps the scores in
 * memory while it runs:
 *   /wapsite/SubmitScore.asp?game=G&name=N&score=S&series=R   stores N with S
 *   /wapsite/ShowScore.asp?game=G&series=R&top=T             answers "name~~score~~..." best first,
 *                                                             at most T, or "null~~null"
 * Start: java -cp target/classes scoreserver.ScoreServer [port]   (port 8080 when none is given)
 */
package scoreserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer
{
	private final Map<String, List<Object[]>> tables = new HashMap<String, List<Object[]>>();
	private final HttpServer server;

	public ScoreServer(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/wapsite/", this::handle);
		server.start();
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if(raw != null)
		{
			for(String pair : raw.split("&"))
			{
				int eq = pair.indexOf('=');
				if(eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String table = query.get("game") + "/" + query.get("series");
		String path = exchange.getRequestURI().getPath();
		String answer;
		int status = 200;
		synchronized(tables)
		{
			List<Object[]> entries = tables.get(table);
			if(entries == null)
			{
				entries = new ArrayList<Object[]>();
				tables.put(table, entries);
			}
			try
			{
				if(path.endsWith("/SubmitScore.asp"))
				{
					int score = Integer.parseInt(query.get("score"));
					int i = 0;
					while(i < entries.size() && (Integer) entries.get(i)[1] >= score)
						i++;
					entries.add(i, new Object[] {query.get("name"), score});
					answer = "OK";
				}
				else if(path.endsWith("/ShowScore.asp"))
				{
					int top = Integer.parseInt(query.get("top"));
					StringBuilder text = new StringBuilder();
					for(int i = 0; i < entries.size() && i < top; i++)
						text.append(entries.get(i)[0]).append("~~").append(entries.get(i)[1]).append("~~");
					answer = text.length() == 0 ? "null~~null" : text.toString();
				}
				else
				{
					status = 404;
					answer = "not found";
				}
			}
			catch(RuntimeException e)
			{
				status = 400;
				answer = "bad request";
			}
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException
	{
		ScoreServer server = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Score server on 127.0.0.1:" + server.port());
	}
}
