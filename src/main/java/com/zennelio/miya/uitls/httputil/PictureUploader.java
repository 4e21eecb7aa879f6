/*
 * Uploads a local image file to the server and returns the address the server gives back, or null.
 * upload POSTs the file's raw bytes as a JPEG body to the picture upload endpoint, with the
 * uploader id in the query string, and then parses the JSON reply. The private copy helper is used
 * twice: once to stream the file into the request and once to buffer the response.
 */
package com.zennelio.miya.uitls.httputil;

import com.zennelio.miya.uitls.AppConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传图片，返回图片地址，失败返回 null
 */
public class PictureUploader {

	public static class Params {
		/** 上传者的米呀号 */
		public String miyaid;
	}

	public static String upload(String path, Params param) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl
					+ "front/upload/picture.htm?miyaid=" + param.miyaid).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "image/jpeg");
			// Writing the whole body and closing the output stream has to come before
			// getInputStream, which sends the request and waits for the reply.
			copy(new FileInputStream(path), connection.getOutputStream());
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(connection.getInputStream(), body);
			connection.disconnect();
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			// Success means the status is the string "1". Any exception returns null, including a
			// non-JSON body, a missing url key or a failed connection.
			return "1".equals(json.optString("status")) ? json.getString("url") : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[4096];
		// The loop ends when read returns -1 at end of stream, and copy then closes both streams.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
	}
}
