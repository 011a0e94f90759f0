/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.events.types.filters;

/**
 * Selects the events of one topic.
 */
public class LocalEventFilter {
	private String topic;

	public void setTopic(String topic) {
		this.topic = topic;
	}
}
