/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.types;

import ncsa.tools.common.UserFacing;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;

/**
 * A named value, written as &lt;property name=".." value=".."/&gt;.
 */
public class Property implements UserFacing {
	public static final String TAG_SELF = "property";
	private String name;
	private String value;
	private String category;

	public Property() {
	}

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Element asElement() {
		Element element = new DefaultElement(TAG_SELF);
		if (name != null)
			element.addAttribute("name", name);
		if (value != null)
			element.addAttribute("value", value);
		if (category != null)
			element.addAttribute("category", category);
		return element;
	}

	public void initializeFromElement(Element element) {
		name = element.attributeValue("name");
		value = element.attributeValue("value");
		category = element.attributeValue("category");
	}

	public String toString() {
		return name + "=" + value;
	}
}
