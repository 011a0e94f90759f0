/*
 * Checks how ElfInternal.configure turns properties into platform managers. identityManager.tag
 * picks the identity manager, and identityManager.<tag>.* properties reach that manager. Keys
 * beginning with eventTopic become event topics, and the home directory is written back into the
 * caller's properties as bootstrap.home. Each test installs the result as the platform's
 * configurator, and each gets a fresh temporary home.
 */
package ncsa.tools.elf.core.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import ncsa.tools.common.types.Property;
import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.IIdentityManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ElfInternalTest {
	@TempDir
	File home;

	/**
	 * Installing the configurator is needed because the assertions read the managers through
	 * ElfPlatform.getInstance().
	 */
	private ElfInternal configure(Properties props) throws Exception {
		ElfInternal internal = new ElfInternal();
		internal.configure(home, props);
		ElfPlatform.getInstance().setConfigurator(internal);
		return internal;
	}

	private static Properties identityTag(String tag) {
		Properties props = new Properties();
		props.setProperty("identityManager.tag", tag);
		return props;
	}

	@Test
	public void configuresTheTaggedIdentityManagerAndListeners() throws Exception {
		Properties props = identityTag("default");
		props.setProperty("identityManager.default.baseId", "elf://lab");
		props.setProperty("eventListener.tag", "logging");
		configure(props);

		assertEquals("elf://lab", ElfPlatform.getInstance().getIdentityManager().getBaseId());
		// Only the default manager's baseId is listed, and its name has lost the
		// identityManager.default prefix.
		List all = ElfPlatform.getInstance().getAllManagerProperties();
		assertEquals(1, all.size());
		Property baseId = (Property) all.get(0);
		assertEquals("baseId", baseId.getName());
		assertEquals("elf://lab", baseId.getValue());
		// configure writes the absolute home path into the caller's own Properties object.
		assertEquals(home.getAbsolutePath(), props.getProperty("bootstrap.home"));
	}

	@Test
	public void identityTagsTopicsAndRepeatedConfiguration() throws Exception {
		assertInstanceOf(NullIdentificationManager.class, configure(identityTag("null")).getIdentityManager());
		// An unknown tag does not fail; it yields a DefaultIdentityManager.
		assertInstanceOf(DefaultIdentityManager.class, configure(identityTag("no-such-tag")).getIdentityManager());

		Properties props = identityTag("default");
		props.setProperty("eventTopic.a", "runs");
		// Both eventTopic.a and eventTopic2 become topics, so the part after eventTopic does not
		// matter in these cases.
		props.setProperty("eventTopic2", "jobs");
		ElfInternal internal = configure(props);
		assertEquals(new HashSet(Arrays.asList(new String[] { "runs", "jobs" })),
				new HashSet(ElfPlatform.getInstance().getEventManager().getEventTopics()));

		IIdentityManager first = internal.getIdentityManager();
		Properties again = identityTag("null");
		again.setProperty("eventTopic", "other");
		// A second configure on the same instance keeps the first identity manager and the two
		// topics, ignores eventTopic=other and does not set bootstrap.home.
		internal.configure(home, again);
		assertSame(first, internal.getIdentityManager());
		assertEquals(2, internal.getEventManager().getEventTopics().size());
		assertEquals(null, again.getProperty("bootstrap.home"));
	}
}
