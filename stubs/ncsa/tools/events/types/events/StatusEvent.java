/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.events.types.events;

public class StatusEvent extends LocalEvent {
	private String status;

	public StatusEvent(String key) {
		setKey(key);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
