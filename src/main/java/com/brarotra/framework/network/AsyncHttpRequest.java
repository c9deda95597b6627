/*
 * Runs one GET, or one POST of a serialized object, on a new thread and reports the outcome
 * through a Handler message. The worker fills a Bundle from the response, or with an error word,
 * and sends it tagged with this request. Cancelling sets a flag under the same lock the worker
 * checks before sending, and also removes a message that is already queued, so after cancel
 * returns no answer reaches the handler.
 */
package com.brarotra.framework.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request on a background thread. The handler gets a message whose data holds the answer
 * under "response": the text, what an InputStreamProcessor put there, "NoConnection" when the
 * server cannot be reached or "OutOfService" on an HTTP error. After cancel no answer arrives.
 */
public class AsyncHttpRequest
{
	/**
	 * Reads the response body itself and stores what it wants in the answer bundle; the return
	 * value is not used here.
	 */
	public interface InputStreamProcessor
	{
		boolean process(InputStream inputStream, Bundle data);
	}

	private static final String RESPONSE = "response";
	/**
	 * Both limits are in milliseconds: 15 s to connect and 30 s to read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final Handler handler;
	private boolean isCancelled;

	public AsyncHttpRequest(Handler handler)
	{
		this.handler = handler;
	}

	protected void start(String url)
	{
		start(url, null, null);
	}

	/**
	 * POSTs the object written with Java serialization.
	 */
	protected void start(String url, Serializable data)
	{
		start(url, data, null);
	}

	protected void start(String url, InputStreamProcessor processor)
	{
		start(url, null, processor);
	}

	private void start(final String url, final Serializable data, final InputStreamProcessor processor)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				Bundle answer = new Bundle();
				request(url, data, processor, answer);
				// The request is the message's object, so cancel can find and remove exactly this
				// request's message.
				Message msg = handler.obtainMessage(0, AsyncHttpRequest.this);
				msg.setData(answer);
				// Checking the flag and sending under the lock means a cancel that has already set
				// the flag always stops the send.
				synchronized (AsyncHttpRequest.this)
				{
					if (!isCancelled)
						handler.sendMessage(msg);
				}
			}
		}).start();
	}

	private static void request(String url, Serializable data, InputStreamProcessor processor, Bundle answer)
	{
		HttpURLConnection connection = null;
		try
		{
			int code;
			// Any IOException up to and including reading the status code counts as no connection.
			try
			{
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(CONNECT_TIMEOUT);
				connection.setReadTimeout(READ_TIMEOUT);
				if (data != null)
				{
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					// The object is serialized in memory first, so its byte count is known for the
					// fixed-length body.
					ObjectOutputStream out = new ObjectOutputStream(bytes);
					out.writeObject(data);
					out.close();

					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/octet-stream");
					connection.setDoOutput(true);
					// A fixed length sends the body in one piece with a Content-Length header
					// instead of buffering or chunking it.
					connection.setFixedLengthStreamingMode(bytes.size());
					connection.getOutputStream().write(bytes.toByteArray());
					connection.getOutputStream().close();
				}
				code = connection.getResponseCode();
			}
			catch (IOException e)
			{
				answer.putString(RESPONSE, "NoConnection");
				return;
			}

			// Any status of 400 or above, client or server error, is reported as out of service.
			if (code >= HttpURLConnection.HTTP_BAD_REQUEST)
			{
				answer.putString(RESPONSE, "OutOfService");
				return;
			}

			// An IOException from here on, while reading or processing the body, falls to the
			// outer catch and becomes OutOfService.
			InputStream in = connection.getInputStream();
			try
			{
				if (processor != null)
					processor.process(in, answer);
				else
					answer.putString(RESPONSE, readText(in));
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			answer.putString(RESPONSE, "OutOfService");
		}
		finally
		{
			// The connection is released on every path, including the early returns.
			if (connection != null)
				connection.disconnect();
		}
	}

	private static String readText(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1)
			bytes.write(buffer, 0, count);
		// The body is decoded as UTF-8 whatever charset the server declared.
		return bytes.toString("UTF-8");
	}

	/**
	 * Drops the answer if it has not been handled yet.
	 */
	public void cancel()
	{
		synchronized (this)
		{
			isCancelled = true;
		}
		// Removes a message already sent but not yet handled; one the handler has started on is
		// not affected.
		handler.removeMessages(0, this);
	}
}
