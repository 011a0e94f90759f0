/*
 * Checks that UriId assembles scheme, host, port, path and query parts into a java.net.URI and
 * returns null when the port is not a number. It also checks that HierarchicalId writes value and
 * type as XML attributes and reads them back.
 */
package ncsa.tools.elf.core.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.URI;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.jupiter.api.Test;

public class IdsTest {

	@Test
	public void idsFormAUriAndKeepValueAndTypeInXml() throws Exception {
		UriId uri = new UriId();
		uri.setScheme("elf");
		uri.setHost("lab");
		uri.setPort("8080");
		uri.setPath("/runs");
		// addToPath joins with a slash and addToQuery with &, which gives /runs/one?a=1&b=2.
		uri.addToPath("one");
		uri.setQuery("a=1");
		uri.addToQuery("b=2");
		assertEquals(URI.create("elf://lab:8080/runs/one?a=1&b=2"), uri.toURI());

		uri.setPort("not a port");
		assertNull(uri.toURI());

		HierarchicalId id = new HierarchicalId();
		id.setValue("elf://lab&analysis=demo");
		id.setType("analysis");
		Element element = id.asElement();
		assertEquals("elf://lab&analysis=demo", element.attributeValue("value"));
		assertEquals("analysis", element.attributeValue("type"));

		HierarchicalId read = new HierarchicalId();
		read.initializeFromElement(element);
		assertEquals("elf://lab&analysis=demo", read.getValue());
		assertEquals("analysis", read.getType());
		// An element without a value attribute leaves the earlier value in place, while the type
		// is replaced.
		read.initializeFromElement(DocumentHelper.parseText("<HierarchicalId type=\"run\"/>").getRootElement());
		assertEquals("elf://lab&analysis=demo", read.getValue());
		assertEquals("run", read.getType());
	}
}
