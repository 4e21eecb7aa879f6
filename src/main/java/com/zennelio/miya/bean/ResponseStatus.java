/*
 * A server reply. Callers treat status "1" as success and toast reason as the message.
 */
package com.zennelio.miya.bean;

public class ResponseStatus {

	private String status;
	private String reason;

	public String getStatus() {
		return status;
	}

	public String getReason() {
		return reason;
	}
}
