/*
 * Keeps the server base URL as one shared constant.
 */
package com.zennelio.miya.uitls;

public class AppConfig {

	public static final String serverUrl = "http://web.service.example/";
}
