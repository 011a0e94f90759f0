/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.events.types.events;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;

/**
 * An event of this process: a key, the instance that reports it, a message and payload
 * properties.
 */
public class LocalEvent {
	private String key;
	private String instance;
	private String message;
	private Map payloadProperties = new HashMap();

	public void setKey(String key) {
		this.key = key;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getInstance() {
		return instance;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public Map getPayloadProperties() {
		return payloadProperties;
	}

	public void addPayloadProperty(String name, String value) {
		payloadProperties.put(name, value);
	}

	public Element asElement() {
		Element element = new DefaultElement(getClass().getSimpleName());
		if (key != null)
			element.addAttribute("key", key);
		if (instance != null)
			element.addAttribute("instance", instance);
		if (message != null)
			element.addElement("message").setText(message);
		for (Iterator i = payloadProperties.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			element.addElement("payload").addAttribute("name", String.valueOf(entry.getKey()))
					.setText(String.valueOf(entry.getValue()));
		}
		return element;
	}

	public String toString() {
		return asElement().asXML();
	}
}
