/*
 * Static helpers that turn a message from an identifiable unit into a property, debug or error
 * event and pass it to the platform's event manager. Each public method keys the event by the
 * unit's instance id, or by a fixed placeholder when the unit is null. Each one then records the
 * unit's class name and funnels the event through processEvent.
 */
package ncsa.tools.elf.core.utils;

import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.IIdentifiable;
import ncsa.tools.elf.core.internal.ElfEventSupport;
import ncsa.tools.elf.logging.LoggingActivator;
import ncsa.tools.events.exceptions.EventHandlingException;
import ncsa.tools.events.types.ExceptionWrapper;
import ncsa.tools.events.types.events.DebugEvent;
import ncsa.tools.events.types.events.ErrorEvent;
import ncsa.tools.events.types.events.LocalEvent;
import ncsa.tools.events.types.events.PropertyEvent;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

public class Debug {

	private static Logger logger;
	static {
		// When no Eclipse extension registry is present, a plain log4j logger is used; otherwise
		// the logger comes from LoggingActivator.
		if (Platform.getExtensionRegistry() == null) {
			logger = Logger.getLogger(Debug.class);
		} else {
			logger = LoggingActivator.getDefault().getLogger(Debug.class);
		}
	}

	public static void info(IIdentifiable identifiable, String message) {
		PropertyEvent evt = new PropertyEvent();

		if (identifiable != null) {
			evt.setKey(identifiable.getInstanceId());
		} else {
			// A null unit still yields a keyed event; the instance field is then left unset.
			evt.setKey("null:/NULL_ID");
		}
		if (identifiable != null) {
			evt.setInstance(identifiable.getClass().getName());
		}
		// Info events carry the text as a payload property named "message" rather than through a
		// message setter.
		evt.addPayloadProperty("message", message);
		Debug.processEvent(evt);
	}

	public static void debug(IIdentifiable identifiable, String message) {
		DebugEvent de = new DebugEvent();

		if (identifiable != null) {
			de.setKey(identifiable.getInstanceId());
		} else {
			de.setKey("null:/NULL_ID");
		}
		de.setMessage(message);
		if (identifiable != null) {
			de.setInstance(identifiable.getClass().getName());
		}
		Debug.processEvent(de);
	}

	public static void error(IIdentifiable identifiable, String message,
			Throwable t) {
		ErrorEvent ee = new ErrorEvent();

		if (identifiable != null) {
			ee.setKey(identifiable.getInstanceId());
		} else {
			ee.setKey("null:/NULL_ID");
		}
		ee.setMessage(message);
		if (identifiable != null) {
			ee.setInstance(identifiable.getClass().getName());
		}
		// The throwable is optional; when it is given, it is wrapped so the event can carry it.
		if (t != null) {
			ee.setException(new ExceptionWrapper(t));
		}
		Debug.processEvent(ee);
	}

	public static void error(IIdentifiable identifiable, String message) {
		// Passing null means no exception is attached to the event.
		Debug.error(identifiable, message, null);
	}

	private static void processEvent(LocalEvent evt) {
		ElfEventSupport em = ElfPlatform.getInstance().getEventManager();
		// Without an event manager the event is silently dropped; a handling failure is logged
		// with the event's XML and not rethrown.
		if (em != null) {
			try {
				em.handleEvent(evt);
			} catch (EventHandlingException e) {
				logger.error("could not handle "
						+ evt.asElement().asXML(), e);
			}
		}
	}
}
