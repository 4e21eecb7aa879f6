/*
 * Helpers that let asynchronous work in a Robolectric test finish. settle loops: it drains the
 * main looper, waits for the stub service to go quiet, then checks the request and image-loading
 * thread pools, whose static fields it reads by reflection. Only three clean passes in a row end
 * it, and after 20 s it returns without failing. until instead polls a condition, draining the
 * looper between checks, and throws AssertionError after 10 s.
 */
package com.zennelio.miya.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.BitmapUtils;
import com.zennelio.miya.uitls.httputil.HttpRequest;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubservice.StubWebService;

/** Lets background work (requests, image loads) finish and runs what it posts to the main thread. */
public final class Ui {

	public static void settle(StubWebService service) {
		long end = System.currentTimeMillis() + 20000;
		for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			service.awaitQuiet();
			// Any busy pool or pending main-thread message resets the count to zero, because
			// finished work may have posted more work that needs three new clean passes.
			quiet = busy(HttpRequest.class, "EXECUTOR") || busy(BitmapUtils.class, "LOADER")
					|| !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
			pause(20);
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

	private static boolean busy(Class<?> owner, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
			// Queued tasks count as busy too: they are already in getTaskCount but not yet in
			// getCompletedTaskCount. The field must hold a ThreadPoolExecutor, or the cast fails.
			return executor.getActiveCount() > 0 || executor.getTaskCount() > executor.getCompletedTaskCount();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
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
