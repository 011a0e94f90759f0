/*
 * Static reporters that send ALIVE, SUCCESS or FAILED status events for the platform's base
 * identity through the event manager. Each builds its event with createStatusEvent and catches
 * every Throwable, so a missing event manager or a handler failure is only logged and never
 * reaches the caller.
 */
package ncsa.tools.elf.core.utils;

import java.util.Map;

import ncsa.tools.common.types.Property;
import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.internal.ElfInternal;
import ncsa.tools.elf.logging.LoggingActivator;
import ncsa.tools.events.types.events.StatusEvent;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

public class Status {
	
	private static Logger logger;
	static {
		// Plain log4j is used when no Eclipse extension registry exists; otherwise the logger
		// comes from LoggingActivator.
		if (Platform.getExtensionRegistry() == null) {
			logger = Logger.getLogger(Status.class);
		} else {
			logger = LoggingActivator.getDefault().getLogger(Status.class);
		}
	}

	public final static String MSG_ALIVE = "Alive";
	public final static String MSG_SUCCESS = "Success";
	public final static String MSG_FAILED = "Failed";
	public final static String MSG_CANCELLED = "Cancelled";
	
	public static void alive() {
		try {
			logger.debug("sending ALIVE event");
			ElfPlatform.getInstance().getEventManager().handleEvent(createStatusEvent(MSG_ALIVE));
		} catch (Throwable e) {
			logger.error("could not handle ALIVE: ", e);
		}
	}
	
	public static void success(Property[] outputProperties) {
		try {
			logger.debug("sending SUCCESS event");
			StatusEvent evt = createStatusEvent(MSG_SUCCESS);
			// With null, the success event carries no outputs.
			if(outputProperties != null) {
				Map propbody = evt.getPayloadProperties();
				for(int i = 0; i < outputProperties.length; i++) {
					// Each property is changed in place to category OUTPUT and stored by name, so
					// with a duplicate name the later property replaces the earlier one.
					outputProperties[i].setCategory("OUTPUT");
					propbody.put(outputProperties[i].getName(), outputProperties[i]);
					logger.debug("added output property to success event body: " + outputProperties[i]);
				}
			}
			ElfPlatform.getInstance().getEventManager().handleEvent(evt);
		} catch (Throwable e) {
			logger.error("could not handle SUCCESS: ", e);
		}
	}
	
	public static void failed(Throwable t) {
		try {
			// The throwable only goes to the debug log; the event itself carries just the FAILED
			// status.
			logger.debug("sending FAILED event", t);
			ElfPlatform.getInstance().getEventManager().handleEvent(createStatusEvent(MSG_FAILED));
		} catch (Throwable e) {
			logger.error("could not handle FAILED: ", e);
		}
	}

	private static StatusEvent createStatusEvent(String status) {
		// The event is keyed by the identity manager's base id, not by any unit's instance id.
		String baseId = ElfPlatform.getInstance().getIdentityManager()
				.getBaseId();
		StatusEvent evt = new StatusEvent(baseId);
		evt.setStatus(status);
		evt.setInstance(ElfInternal.class.getName());
		return evt;
	}
}
