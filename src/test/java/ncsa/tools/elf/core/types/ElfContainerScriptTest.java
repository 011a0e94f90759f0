/*
 * Checks that a script parsed from XML writes back its child elements in source order, including
 * an element no module handles. Malformed XML must fail in the constructor with
 * InitializationException code 1. getModule must find modules by name in both the pre-execution
 * and post-execution lists. Serializing needs only partiallyInitialize, while the module lookup
 * runs a full initialize on the configured platform.
 */
package ncsa.tools.elf.core.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ncsa.tools.elf.core.TestPlatform;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.core.modules.ContainerDescription;
import ncsa.tools.elf.core.modules.ContainerSummary;

import org.dom4j.Element;
import org.junit.jupiter.api.Test;

public class ElfContainerScriptTest {

	@Test
	public void writesBackWhatItWasBuiltFrom() throws Exception {
		ElfContainerScript script = new ElfContainerScript("<elf>"
				+ "<configuration><property name=\"bootstrap.home\" value=\"/home/elf\"/></configuration>"
				+ "<workdir subdir=\"run1\"><path>/data</path></workdir>"
				+ "<required-output><property name=\"result\" value=\"out.txt\"/></required-output>"
				+ "<note text=\"kept\"/></elf>");
		script.partiallyInitialize();
		Element written = script.asElement();

		assertEquals("elf", written.getName());
		String[] names = new String[written.elements().size()];
		int n = 0;
		for (Iterator i = written.elementIterator(); i.hasNext();)
			names[n++] = ((Element) i.next()).getName();
		// The order follows the source document, and note, which no module handles, is still
		// written back.
		assertEquals(Arrays.asList(new String[] { "configuration", "workdir", "required-output", "note" }), Arrays.asList(names));
		assertEquals("/home/elf", written.element("configuration").element("property").attributeValue("value"));
		assertEquals("/data", written.element("workdir").elementText("path"));
		assertEquals("run1", written.element("workdir").attributeValue("subdir"));
		assertEquals("out.txt", written.element("required-output").element("property").attributeValue("value"));
		assertEquals("kept", written.element("note").attributeValue("text"));
		assertEquals("result", script.getRequiredOutput()[0].getName());

		// The configuration tag is never closed, so parsing fails in the constructor, before any
		// initialize call.
		InitializationException malformed = assertThrows(InitializationException.class,
				() -> new ElfContainerScript("<elf><configuration></elf>"));
		assertEquals(1, malformed.getErrorCode());
	}

	@Test
	public void findsModulesByNameInEachList() throws Exception {
		TestPlatform.configure();
		ElfContainerScript script = new ElfContainerScript("<elf><container-description/><unknown/></elf>");
		script.setInstanceId("elf://test&analysis=find");
		script.initialize();
		ContainerSummary summary = new ContainerSummary();
		script.addPostExecutionModule(summary);

		List pre = script.getPreExecutionModules();
		// container-description becomes the only pre-execution module, and unknown adds none.
		assertEquals(1, pre.size());
		assertSame(pre.get(0), script.getModule("ContainerDescription"));
		assertEquals("elf://test&analysis=find&containerModule=ContainerDescription",
				((ContainerDescription) pre.get(0)).getInstanceId());
		// A module added after initialize is still found, here in the post-execution list.
		assertSame(summary, script.getModule("ContainerSummary"));
		assertNull(script.getModule("unknown"));
	}
}
