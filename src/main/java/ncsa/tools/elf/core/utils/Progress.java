package ncsa.tools.elf.core.utils;

import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.IIdentifiable;
import ncsa.tools.elf.core.internal.ElfEventSupport;
import ncsa.tools.elf.logging.LoggingActivator;
import ncsa.tools.events.exceptions.EventHandlingException;
import ncsa.tools.events.types.events.ProgressEvent;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

/**
 * Executable units can report progress through calls to methods of this class. For example, a unit executing a loop might report progress for each iteration of the loop.
 */
public class Progress {

	/**
	 * Falls back to plain log4j when not running under the Eclipse platform.
	 */
	private static Logger logger;
	static {
		if (Platform.getExtensionRegistry() == null) {
			logger = Logger.getLogger(Progress.class);
		} else {
			logger = LoggingActivator.getDefault().getLogger(Progress.class);
		}
	}

	public static void progress(IIdentifiable identifiable, String message) {
		ProgressEvent pe = new ProgressEvent();
		// The identifiable must not be null. Unlike Debug there is no placeholder key, so null
		// throws a NullPointerException here.
		pe.setKey(identifiable.getInstanceId());
		pe.setMessage(message);
		pe.setInstance(identifiable.getClass().getName());
		Progress.processEvent(pe);
	}

	private static void processEvent(ProgressEvent evt) {
		ElfEventSupport em = ElfPlatform.getInstance().getEventManager();
		// Events are dropped when no event manager exists, and handling failures are only logged.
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
