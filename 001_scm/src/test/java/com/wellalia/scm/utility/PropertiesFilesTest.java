/*
 * Checks PropertiesUtil lookups by key and by value, duplicate-free copying and in-place value
 * updates on files in a temporary folder. It also checks that a missing file raises
 * UncheckedIOException without being created.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesFilesTest {

	@TempDir
	Path dir;

	@Test
	void readsRewritesAndUpdatesAPropertiesFile() throws Exception {
		String file = dir.resolve("app.properties").toString();
		// The file has a value padded with spaces and a repeated key. The later user.name wins and
		// is trimmed, so lookups see Alicia.
		Files.write(dir.resolve("app.properties"), "user.name = Alice  \nuser.city=Paris\nuser.name=Alicia\n".getBytes());
		assertEquals("Alicia", PropertiesUtil.getValueAgainstKey(file, "user.name"));
		// An absent key gives an empty string, not null.
		assertEquals("", PropertiesUtil.getValueAgainstKey(file, "missing"));
		assertEquals(Set.of("user.name", "user.city"), PropertiesUtil.getAllKey(file).keySet());
		assertEquals(Set.of("Alicia", "Paris"), PropertiesUtil.getAllValue(file));
		// Lookup by value ignores case, so paris finds user.city. An unknown value gives an empty
		// string.
		assertEquals("user.city", PropertiesUtil.getKeyAgainstValue(file, "paris"));
		assertEquals("", PropertiesUtil.getKeyAgainstValue(file, "Rome"));

		String copy = dir.resolve("copy.properties").toString();
		// The copy must hold the same key-value pairs as the original once the duplicate key is
		// collapsed.
		PropertiesUtil.removeDuplicates(file, copy);
		assertEquals(PropertiesUtil.getConfigProperties(file), PropertiesUtil.getConfigProperties(copy));

		// The key match ignores case, so USER.CITY updates user.city. It matches only whole keys,
		// so name leaves user.name at Alicia.
		PropertiesUtil.updateValue("USER.CITY", "Rome", file);
		PropertiesUtil.updateValue("name", "Ana", file);
		assertEquals("Rome", PropertiesUtil.getValueAgainstKey(file, "user.city"));
		assertEquals("Alicia", PropertiesUtil.getValueAgainstKey(file, "user.name"));
	}

	@Test
	void aMissingFileIsAnErrorAndIsNotCreated() {
		String missing = dir.resolve("missing.properties").toString();
		// Both reading and updating a missing file throw. The update must not leave a new file
		// behind.
		assertThrows(UncheckedIOException.class, () -> PropertiesUtil.getValueAgainstKey(missing, "user.name"));
		assertThrows(UncheckedIOException.class, () -> PropertiesUtil.updateValue("user.name", "Ana", missing));
		assertFalse(Files.exists(dir.resolve("missing.properties")));
	}
}
