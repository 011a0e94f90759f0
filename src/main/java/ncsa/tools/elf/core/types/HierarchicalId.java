/*
 * An id node with an optional value and type, each stored as an attribute on the element that
 * BaseNode produces.
 */
package ncsa.tools.elf.core.types;

import ncsa.tools.common.types.BaseNode;

import org.dom4j.Attribute;
import org.dom4j.Element;

public class HierarchicalId extends BaseNode {
	private static final String TAG_VALUE = "value";
	private static final String TAG_TYPE = "type";
	
	
	private String value;
	private String type;
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * An attribute is written only when its field is non-null, so a null field leaves no attribute
	 * behind.
	 */
	public Element asElement() {
		Element element = super.asElement();
		if (value != null)
			element.addAttribute(TAG_VALUE, value);
		if (type != null)
			element.addAttribute(TAG_TYPE, type);
		return element;
	}
	
	/**
	 * A missing attribute leaves the field as it was; it is not reset to null.
	 */
	public void initializeFromElement(Element element) {
		super.initializeFromElement(element);
		Attribute valueAttribute = element.attribute(TAG_VALUE);
		if (valueAttribute != null)
			this.value = valueAttribute.getText();
		Attribute typeAttribute = element.attribute(TAG_TYPE);
		if (typeAttribute != null)
			this.type = typeAttribute.getText();
	}
}
