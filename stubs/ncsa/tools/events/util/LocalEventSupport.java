/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls. Events reach the handlers of this process; the message bus that the real
 * library also feeds is not rebuilt, so its settings and agents are only kept.
 */
package ncsa.tools.events.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ncsa.tools.events.ILocalEventHandler;
import ncsa.tools.events.exceptions.EventHandlingException;
import ncsa.tools.events.exceptions.EventSupportException;
import ncsa.tools.events.types.events.LocalEvent;
import ncsa.tools.events.types.filters.LocalEventFilter;

/**
 * Hands each event to every handler added, in the order added.
 */
public class LocalEventSupport implements ILocalEventHandler {
	private static String defaultProducerTopic;
	private List handlers = new ArrayList();
	private List producerAgents = new ArrayList();
	private String producerUrl;
	private ConnectionMap connectionMap;

	public LocalEventSupport() {
	}

	public static void setDefaultProducerTopic(String topic) {
		defaultProducerTopic = topic;
	}

	public void setProducerUrl(String producerUrl) {
		this.producerUrl = producerUrl;
	}

	public void setConnectionMap(ConnectionMap connectionMap) {
		this.connectionMap = connectionMap;
	}

	public void addProducerAgent(LocalEventFilter filter) throws EventSupportException {
		producerAgents.add(filter);
	}

	public void addProducerHandler(ILocalEventHandler handler) {
		handlers.add(handler);
	}

	public void handleEvent(LocalEvent event) throws EventHandlingException {
		for (Iterator i = handlers.iterator(); i.hasNext();) {
			((ILocalEventHandler) i.next()).handleEvent(event);
		}
	}
}
