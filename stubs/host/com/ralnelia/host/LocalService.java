// Host part, not app code: one small local HTTP service on 127.0.0.1 standing in for the two
// servers the app talks to, for runs and tests:
//   /translate_a/single?...&q=...  the translate endpoint, in the shape SentenceDetail.getTrans
//                                  parses; a stand-in that echoes the q text, no translation;
//   /<file>                        the voice-pack server: files of a given folder (404 if missing).
// Point the app at it with the system properties rightnow.translate.url and rightnow.voice.url
// set to the URL start returns. It also makes sample voice packs of plain sine tones, one clip per
// voice id of the sample data.
package com.ralnelia.host;

import com.ralnelia.translator.l10.main.voice.VoiceFile;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LocalService
{
	private static HttpServer server;

	/**
	 * Starts the service on 127.0.0.1 at a free port, serving the files of voiceDir.
	 * @return its base URL, e.g. "http://127.0.0.1:40123" (no trailing slash)
	 */
	public static synchronized String start(final File voiceDir) throws IOException
	{
		stop();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/translate_a/single", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				translate(exchange);
			}
		});
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				serveFile(exchange, voiceDir);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Stops the service started last, if any. */
	public static synchronized void stop()
	{
		if (server != null)
		{
			server.stop(0);
			server = null;
		}
	}

	/**
	 * Answers [[["text","text",null,null,0]],null,"sl","stand-in"]: the "translation" (the first
	 * quoted value, all the app reads) is the q text itself, several q joined by a space.
	 */
	private static void translate(HttpExchange exchange) throws IOException
	{
		StringBuilder text = new StringBuilder();
		String sl = "";
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
		{
			for (String param : query.split("&"))
			{
				int eq = param.indexOf('=');
				if (eq < 0)
					continue;
				String name = param.substring(0, eq);
				String value = URLDecoder.decode(param.substring(eq + 1), "UTF-8");
				if (name.equals("q"))
				{
					if (text.length() > 0)
						text.append(' ');
					text.append(value);
				}
				else if (name.equals("sl"))
				{
					sl = value;
				}
			}
		}
		String quoted = text.toString().replace("\\", "\\\\").replace("\"", "\\\"");
		String body = "[[[\"" + quoted + "\",\"" + quoted + "\",null,null,0]],null,\"" + sl + "\",\"stand-in\"]\n";
		send(exchange, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	/** Sends the file of that name in dir; names with a path or a leading dot are not served. */
	private static void serveFile(HttpExchange exchange, File dir) throws IOException
	{
		String name = exchange.getRequestURI().getPath().substring(1);
		File file = new File(dir, name);
		if (name.isEmpty() || name.contains("/") || name.startsWith(".") || !file.isFile())
		{
			send(exchange, 404, "text/plain; charset=UTF-8", ("not found: " + name + "\n").getBytes(StandardCharsets.UTF_8));
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, file.length());
		OutputStream out = exchange.getResponseBody();
		try
		{
			Files.copy(file.toPath(), out);
		}
		finally
		{
			out.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		try
		{
			out.write(body);
		}
		finally
		{
			out.close();
		}
	}

	/** Writes a voice pack to file: for each id a 0.4 s sine tone, each id its own pitch. */
	public static void writeSamplePack(File file, String... ids) throws IOException
	{
		OutputStream out = new FileOutputStream(file);
		try
		{
			VoiceFile.write(out, sineClips(ids));
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Writes what FileDownload fetches for the pack name: dir/name.zip holding a sample pack
	 * (writeSamplePack) as the entry name.
	 * @return the zip file
	 */
	public static File writeSampleDownload(File dir, String name, String... ids) throws IOException
	{
		File zip = new File(dir, name + ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		try
		{
			out.putNextEntry(new ZipEntry(name));
			VoiceFile.write(out, sineClips(ids));
			out.closeEntry();
		}
		finally
		{
			out.close();
		}
		return zip;
	}

	/** The voice ids of the sample data (the ids aNNN in src/main/db/sentence.sql), each once. */
	public static String[] sampleVoiceIds(File sql) throws IOException
	{
		Set<String> ids = new LinkedHashSet<String>();
		Matcher m = Pattern.compile("\\ba\\d{3}\\b").matcher(new String(Files.readAllBytes(sql.toPath()), StandardCharsets.UTF_8));
		while (m.find())
		{
			ids.add(m.group());
		}
		return ids.toArray(new String[ids.size()]);
	}

	private static Map<String, short[]> sineClips(String[] ids)
	{
		Map<String, short[]> clips = new LinkedHashMap<String, short[]>();
		for (int i = 0; i < ids.length; i++)
		{
			double hz = 330 + 55 * (i % 12);
			short[] clip = new short[VoiceFile.SAMPLE_RATE * 2 / 5];
			for (int n = 0; n < clip.length; n++)
			{
				clip[n] = (short) (8000 * Math.sin(2 * Math.PI * hz * n / VoiceFile.SAMPLE_RATE));
			}
			clips.put(ids[i], clip);
		}
		return clips;
	}
}
