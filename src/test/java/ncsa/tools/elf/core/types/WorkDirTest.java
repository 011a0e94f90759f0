/*
 * Checks WorkDir's order of choice for the base directory, with subdir appended. The system
 * property named by workdirProperty comes first, then the path element, then the default
 * attribute, then the argument to determineWorkDir. With no subdir and a null argument the result
 * is the JVM's user.dir. The environment variable named by workdirEnvironment is unset, so it is
 * passed over.
 */
package ncsa.tools.elf.core.types;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.dom4j.DocumentHelper;
import org.junit.jupiter.api.Test;

public class WorkDirTest {

	@Test
	public void determinesTheDirectoryByPrecedence() throws Exception {
		String key = "elf.test.workdir";
		WorkDir workDir = new WorkDir();
		workDir.initializeFromElement(DocumentHelper.parseText("<workdir default=\"/default\" subdir=\"run\">"
				+ "<path>/path</path><property name=\"workdirEnvironment\" value=\"ELF_TEST_UNSET_VARIABLE\"/>"
				+ "<property name=\"workdirProperty\" value=\"" + key + "\"/></workdir>").getRootElement());
		System.setProperty(key, "/property");
		try {
			assertEquals(new File("/property/run"), workDir.determineWorkDir("/fallback"));
		} finally {
			// Cleared in finally so the property cannot reach other tests.
			System.clearProperty(key);
		}
		assertEquals(new File("/path/run"), workDir.determineWorkDir("/fallback"));
		workDir.setPath(null);
		assertEquals(new File("/default/run"), workDir.determineWorkDir("/fallback"));
		workDir.setDefaultPath(null);
		assertEquals(new File("/fallback/run"), workDir.determineWorkDir("/fallback"));
		workDir.setSubDir(null);
		assertEquals(new File(System.getProperty("user.dir")), workDir.determineWorkDir(null));
	}
}
