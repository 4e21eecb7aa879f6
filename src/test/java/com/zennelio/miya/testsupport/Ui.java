package com.zennelio.miya.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubservice.StubWebService;

/** Lets background work (requests, image loads) finish and runs what it posts to the main thread. */
public final class Ui {

	public static void settle(StubWebService service) {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			service.awaitQuiet();
			pause(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			pause(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
