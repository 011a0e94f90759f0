/*
 * Checks that DefaultIdentityManager builds a child id by appending &type=name to its parent's id,
 * and that getLeafName returns the last such name, or an empty string for a bare base id.
 */
package ncsa.tools.elf.core.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import ncsa.tools.common.util.SystemUtils;

import org.junit.jupiter.api.Test;

public class DefaultIdentityManagerTest {

	@Test
	public void childIdsGiveTheirLeafNameAndBaseIdFallsBackToThisHost() throws Exception {
		DefaultIdentityManager manager = new DefaultIdentityManager();
		manager.setBaseId("elf://lab");
		String child = manager.getIdForChild(manager.getBaseId(), "analysis", "demo");
		String grandChild = manager.getIdForChild(child, "containerModule", "workdir");

		assertEquals("elf://lab&analysis=demo", child);
		assertEquals("demo", manager.getLeafName(child));
		assertEquals("workdir", manager.getLeafName(grandChild));
		assertEquals("", manager.getLeafName("elf://lab"));

		manager.parseInput(new Properties());
		assertEquals("elf://" + SystemUtils.uname[0], manager.getBaseId());
	}
}
