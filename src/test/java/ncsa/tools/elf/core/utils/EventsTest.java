/*
 * Checks that Debug, Progress and Status send their messages to log4j under the class of the
 * reporting object. Debug and progress messages arrive at DEBUG, and errors arrive at ERROR with
 * the cause attached when one is given. Status.success with a null source logs "Status is now:
 * Success" under ElfInternal. A Capture appender on the root logger collects the events while the
 * calls run.
 */
package ncsa.tools.elf.core.utils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ncsa.tools.elf.core.TestPlatform;
import ncsa.tools.elf.core.internal.ElfInternal;
import ncsa.tools.elf.core.types.ElfContainerScript;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

public class EventsTest {

	/**
	 * Keeps every log4j event it is given.
	 */
	static class Capture extends AppenderSkeleton {
		List events = new ArrayList();

		protected void append(LoggingEvent event) {
			events.add(event);
		}

		/**
		 * Matches on logger name, level and message. A null thrown skips the cause check;
		 * otherwise the cause is compared by identity.
		 */
		boolean has(Class logger, Level level, String message, Throwable thrown) {
			for (Iterator i = events.iterator(); i.hasNext();) {
				LoggingEvent event = (LoggingEvent) i.next();
				if (event.getLoggerName().equals(logger.getName()) && event.getLevel().equals(level)
						&& message.equals(event.getMessage())
						&& (thrown == null || event.getThrowableInformation().getThrowable() == thrown))
					return true;
			}
			return false;
		}

		public void close() {
		}

		public boolean requiresLayout() {
			return false;
		}
	}

	@Test
	public void eventsAreLoggedUnderTheReportingClass() throws Exception {
		TestPlatform.configure();
		ElfContainerScript reporter = new ElfContainerScript();
		reporter.setInstanceId("elf://test&analysis=events");
		Exception failure = new Exception("boom");
		Capture capture = new Capture();
		// Attached to the root logger so that events from every logger reach it. It is removed in
		// finally so it collects nothing from other tests.
		Logger.getRootLogger().addAppender(capture);
		try {
			Debug.debug(reporter, "debug message");
			Debug.error(reporter, "error message", failure);
			Debug.error(reporter, "error without a cause");
			Progress.progress(reporter, "progress message");
			// With a null source the status event is logged under ElfInternal, as the last
			// assertion expects.
			Status.success(null);
		} finally {
			Logger.getRootLogger().removeAppender(capture);
		}

		assertTrue(capture.has(ElfContainerScript.class, Level.DEBUG, "debug message", null));
		assertTrue(capture.has(ElfContainerScript.class, Level.ERROR, "error message", failure));
		assertTrue(capture.has(ElfContainerScript.class, Level.ERROR, "error without a cause", null));
		assertTrue(capture.has(ElfContainerScript.class, Level.DEBUG, "progress message", null));
		assertTrue(capture.has(ElfInternal.class, Level.DEBUG, "Status is now: Success", null));
	}
}
