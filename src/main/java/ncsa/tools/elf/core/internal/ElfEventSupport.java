/*
 * Single eagerly created event support object, reached through getSupport. It also serves as an
 * event manager that reports no environment properties, and its topic list stays null until
 * setTopics is called.
 */
package ncsa.tools.elf.core.internal;

import java.util.ArrayList;
import java.util.List;

import ncsa.tools.elf.core.IElfManager;
import ncsa.tools.events.util.LocalEventSupport;

public class ElfEventSupport extends LocalEventSupport implements IElfManager {

	private static ElfEventSupport eventSupport = new ElfEventSupport();
	
	private List topics;
	
	private ElfEventSupport() {
	}

	public List getEnvironmentProperties() {
		return new ArrayList();
	}

	/**
	 * @return the topics
	 */
	public List getEventTopics() {
		return topics;
	}

	/**
	 * @param topics the topics to set
	 */
	public void setTopics(List topics) {
		this.topics = topics;
	}
	
	public static LocalEventSupport getSupport() {
		return eventSupport;
	}
}
