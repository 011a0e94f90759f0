/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.events.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Which consumer each producer sends to, and which consumer each tag is received by.
 */
public class ConnectionMap {
	private Map senders = new HashMap();
	private Map receivers = new HashMap();

	public void addSenderMapping(String producer, String consumer) {
		senders.put(producer, consumer);
	}

	public void addReceiverMapping(String tag, String consumer) {
		receivers.put(tag, consumer);
	}
}
