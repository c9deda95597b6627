// Stand-in for the online score server at PapaAsyncHttpRequest.SERVICE_URL: a local HTTP server,
// reached through the JVM's http.proxyHost/http.proxyPort, that keeps everything in memory.
package com.brarotra.host;

import com.brarotra.papastacker.serializable.LevelPack;
import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.papastacker.serializable.Scores;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Serves score and shared-level requests from memory over HTTP on a loopback ephemeral port,
 * choosing the handler for each request under /camelscore/ by its last path segment. Scores are
 * kept per user id, so a later setscore replaces the earlier one, and each level's id is its list
 * position plus one. Scores and level packs arrive as Java-serialized objects in the request body.
 * Text answers are rows of &-joined key=value pairs, each ending in '!'. An unknown endpoint, a
 * bad number or body, or a review of an unknown id gets a 404. The synchronized handler serves one
 * request at a time.
 */
public class ScoreServer
{
	private static final int BOARD_SIZE = 20;
	
	private static class ScoreEntry
	{
		Scores scores;
		Date date;
	}
	
	private static class SharedLevel
	{
		LevelScript script;
		String author;
		String comments;
		Date date;
		int downloadCount;
		int ratingSum;
		int ratingCount;
	}
	
	private final Map<String, ScoreEntry> scores = new LinkedHashMap<String, ScoreEntry>();
	private final List<SharedLevel> levels = new ArrayList<SharedLevel>();
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
	private HttpServer server;
	
	public ScoreServer()
	{
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	
	/** Starts on 127.0.0.1 with an ephemeral port and returns that port. */
	public int start() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/camelscore/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}
	
	public void stop()
	{
		server.stop(0);
	}
	
	/** Sends the JVM's plain HTTP traffic, and so the app's SERVICE_URL, to the server on this port. */
	public static void routeHttpTo(int port)
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(port));
		System.clearProperty("http.nonProxyHosts");
	}
	
	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		byte[] answer;
		try
		{
			if ("getscore".equals(endpoint))
				answer = text(scoreBoard(query.get("userid")));
			else if ("setscore".equals(endpoint))
				answer = text(setScore((Scores)readBody(exchange)));
			else if ("getLevelIndex".equals(endpoint))
				answer = text(levelIndex());
			else if ("uploadLevel".equals(endpoint))
				answer = text(uploadLevel((LevelPack)readBody(exchange)));
			else if ("downloadLevel".equals(endpoint))
				answer = downloadLevel(Long.parseLong(query.get("levelindex")));
			else if ("reviewLevel".equals(endpoint))
				answer = text(reviewLevel(Long.parseLong(query.get("levelindex")), Integer.parseInt(query.get("reviewscore"))));
			else
				answer = null;
		}
		catch (RuntimeException | ClassNotFoundException e)
		{
			answer = null;
		}
		
		if (answer == null)
		{
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", endpoint.equals("downloadLevel")
				? "application/octet-stream" : "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}
	
	/** Top rows by score; when the player has a score, the player's own row follows and the trailer holds the 0-based rank, else -1. */
	private String scoreBoard(String userId)
	{
		List<ScoreEntry> sorted = new ArrayList<ScoreEntry>(scores.values());
		sorted.sort((a, b) -> Integer.compare(b.scores.score, a.scores.score));
		StringBuilder answer = new StringBuilder();
		for (int i = 0; i < sorted.size() && i < BOARD_SIZE; i++)
			appendScoreRow(answer, sorted.get(i));
		
		ScoreEntry player = scores.get(userId);
		if (player != null)
			appendScoreRow(answer, player);
		answer.append("rank=").append(sorted.indexOf(player)).append('|').append(sorted.size()).append('|');
		return answer.toString();
	}
	
	private void appendScoreRow(StringBuilder answer, ScoreEntry entry)
	{
		answer.append("name=").append(entry.scores.userName)
			.append("&comments=").append(entry.scores.comments == null ? "" : entry.scores.comments)
			.append("&score=").append(entry.scores.score)
			.append("&date=").append(dateFormat.format(entry.date)).append('!');
	}
	
	private String setScore(Scores data)
	{
		ScoreEntry entry = new ScoreEntry();
		entry.scores = data;
		entry.date = new Date();
		scores.put(data.userId, entry);
		return "OK";
	}
	
	/** Newest level first. */
	private String levelIndex()
	{
		StringBuilder answer = new StringBuilder();
		for (int i = levels.size() - 1; i >= 0; i--)
		{
			SharedLevel level = levels.get(i);
			answer.append("levelIndex=").append(level.script.getIndex())
				.append("&levelName=").append(level.script.getName())
				.append("&author=").append(level.author)
				.append("&comments=").append(level.comments == null ? "" : level.comments)
				.append("&score=").append(level.ratingCount == 0 ? 0f : (float)level.ratingSum / level.ratingCount)
				.append("&downloadCount=").append(level.downloadCount)
				.append("&date=").append(dateFormat.format(level.date)).append('!');
		}
		return answer.toString();
	}
	
	/** Ids run from 1 in upload order; the stored copy carries its id, as a downloaded level shows it. */
	private String uploadLevel(LevelPack pack)
	{
		SharedLevel level = new SharedLevel();
		level.script = pack.levelScript;
		level.script.setIndex(levels.size() + 1);
		level.author = pack.userName;
		level.comments = pack.comments;
		level.date = new Date();
		levels.add(level);
		return level.script.getIndex() + "!";
	}
	
	/** An unknown id gets an empty answer, which the app reports as a failed download. */
	private byte[] downloadLevel(long levelIndex) throws IOException
	{
		SharedLevel level = level(levelIndex);
		if (level == null)
			return new byte[0];
		level.downloadCount++;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(level.script);
		out.close();
		return bytes.toByteArray();
	}
	
	private String reviewLevel(long levelIndex, int reviewScore)
	{
		SharedLevel level = level(levelIndex);
		if (level == null)
			return null;
		level.ratingSum += reviewScore;
		level.ratingCount++;
		return "OK";
	}
	
	private SharedLevel level(long levelIndex)
	{
		return levelIndex >= 1 && levelIndex <= levels.size() ? levels.get((int)levelIndex - 1) : null;
	}
	
	private static Object readBody(HttpExchange exchange) throws IOException, ClassNotFoundException
	{
		ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody());
		return in.readObject();
	}
	
	private static byte[] text(String answer)
	{
		return answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
	}
	
	private static Map<String, String> parseQuery(String rawQuery)
	{
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null)
		{
			for (String pair : rawQuery.split("&"))
			{
				int pos = pair.indexOf('=');
				if (pos > 0)
					query.put(pair.substring(0, pos), URLDecoder.decode(pair.substring(pos + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}
}
