/*
 * Fakes the platform through the os.name, os.arch and sun.arch.data.model system properties. The
 * real values are saved before the class runs and restored after it, and Linux on amd64 is the
 * default every test starts from. Any test that changes the properties sets that default again in
 * a finally block, so later tests and the shared local host see Linux/amd64 whatever happens.
 * Platform directories are resolved under a per-test temporary folder, and the native library test
 * places a real libz copy in it.
 */
package com.ibm.arcs.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.arcs.nativelibrary.NativeLibrary;
import com.ibm.arcs.nativelibrary.NativeLibraryManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Platform detection knows the ISAs it names, so each case sets the properties it describes: the
 * tests pass on x86_64 and on aarch64 alike.
 */
public class PlatformTest {

	private static final String[] PROPERTIES = { "os.name", "os.arch", "sun.arch.data.model" };
	/**
	 * Filled once by linuxOnAmd64 and read by restore. It holds the three properties' values from
	 * before this class ran.
	 */
	private static final Map<String, String> saved = new HashMap<String, String>();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void describe(String name, String arch, String bits) {
		System.setProperty("os.name", name);
		System.setProperty("os.arch", arch);
		System.setProperty("sun.arch.data.model", bits);
	}

	@BeforeClass
	public static void linuxOnAmd64() {
		for (String property : PROPERTIES) {
			saved.put(property, System.getProperty(property));
		}
		describe("Linux", "amd64", "64");
	}

	@AfterClass
	public static void restore() {
		for (String property : PROPERTIES) {
			System.setProperty(property, saved.get(property));
		}
	}

	@Test
	public void localPlatformIsDescribed() throws Exception {
		OperatingEnvironment env = HostCatalog.getLocalHost().getOperatingEnvironment();
		assertEquals(KernelType.Linux, env.getKernel().getKernelType());
		assertEquals(PlatformBits.SixtyFour, env.getKernel().getKernelBits());
		// The amd64 arch value is reported as the x86 ISA type.
		assertEquals(ISAType.x86, env.getProcessors().get(0).getISA().getISAType());
		assertEquals("/Linux/64/x86", PlatformString.buildPlatformString(KernelType.Linux, PlatformBits.SixtyFour, ISAType.x86));

		File base = folder.getRoot();
		// The platform directory uses "x86_64" as its last segment, whereas the platform string
		// above uses "x86".
		assertEquals(new File(base, "Linux/64/x86_64"), new MultiplatformRepository(base).getPlatformDirectory(HostCatalog.getLocalHost()));

		describe("Linux", "ppc64", "64");
		try {
			Host power = HostCatalog.getNewHost();
			// A fresh host named localhost is used so that the expected directory follows the
			// ppc64 properties just set.
			power.addHostName("localhost");
			assertEquals(new File(base, "Linux/64/ppc64"), new MultiplatformRepository(base).getPlatformDirectory(power));
		} finally {
			describe("Linux", "amd64", "64");
		}
	}

	@Test
	public void processorsRejectImpossibleBitSizes() {
		// A 16-bit x86 processor is accepted, while the same bit sizes with SPARC are rejected.
		new Processor(new ISA(ISAType.x86, "1.0"), PlatformBits.Sixteen, PlatformBits.Sixteen);
		try {
			new Processor(new ISA(ISAType.SPARC, "9.0"), PlatformBits.Sixteen, PlatformBits.Sixteen);
			fail();
		} catch (AssertionError expected) {
			assertEquals("Invalid processor specified", expected.getMessage());
		}
	}

	@Test
	public void unknownPlatformsAreReported() throws Exception {
		try {
			describe("Windows 11", "amd64", "64");
			Host windows = HostCatalog.getNewHost();
			windows.addHostName("localhost");
			// A Windows description has no platform directory, so the lookup must throw an
			// exception that carries the environment it could not place.
			new MultiplatformRepository(folder.getRoot()).getPlatformDirectory(windows);
			fail();
		} catch (UnknownOperatingEnvironmentException expected) {
			assertEquals(KernelType.Windows, expected.getOperatingEnvironment().getKernel().getKernelType());
		} finally {
			describe("Linux", "amd64", "64");
		}

		describe("Linux", "riscv64", "64");
		try {
			Host riscv = HostCatalog.getNewHost();
			riscv.addHostName("localhost");
			riscv.getOperatingEnvironment();
			fail();
		} catch (RuntimeException expected) {
			assertEquals("Localhost uses unsupported ISA", expected.getMessage());
		} finally {
			describe("Linux", "amd64", "64");
		}
	}

	@Test
	public void nativeLibrariesLoadFromTheRepository() throws Exception {
		Path libz;
		// Searches /lib and /usr/lib up to two levels deep. A directory that cannot be walked
		// contributes nothing.
		try (Stream<Path> files = Stream.of("/lib", "/usr/lib").map(Paths::get).filter(Files::isDirectory)
				.flatMap(dir -> {
					try {
						return Files.walk(dir, 2);
					} catch (java.io.IOException e) {
						return Stream.empty();
					}
				})) {
			// get() throws NoSuchElementException, failing the test, when no libz.so.1 is found.
			libz = files.filter(p -> p.getFileName().toString().equals("libz.so.1")).findFirst().get();
		}
		// Matches the Linux/64/x86_64 directory that the repository resolves for the default amd64
		// properties.
		File lib = folder.newFolder("Linux", "64", "x86_64", "lib");
		Files.copy(libz, new File(lib, "libz.so").toPath());

		// The library is loaded by the name "libz", and the test then looks for that name among
		// the loaded libraries.
		NativeLibraryManager.addLibraryRepository(new MultiplatformRepository(folder.getRoot()));
		NativeLibraryManager.loadLibrary("libz");
		boolean loaded = false;
		for (NativeLibrary library : NativeLibraryManager.getLoaded()) {
			loaded |= library.getName().equals("libz");
		}
		assertTrue(loaded);
	}
}
