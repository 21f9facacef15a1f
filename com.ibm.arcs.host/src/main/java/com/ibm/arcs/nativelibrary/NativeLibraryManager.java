package com.ibm.arcs.nativelibrary;

import com.ibm.arcs.host.Host;
import com.ibm.arcs.host.HostCatalog;
import com.ibm.arcs.host.KernelType;
import com.ibm.arcs.host.MultiplatformRepository;
import com.ibm.arcs.host.UnknownOperatingEnvironmentException;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A class for loading and keeping track of native libraries.
 * <p>
 * Libraries can be discovered either by providing the path of the file or searching within a given
 * {@link MultiplatformRepository}.
 * <p>
 * A <em>MultiplatformRepository</em> is a directory that contains sub-directories named according
 * to platform type. Each of the platform directories contains a directory named <em>lib</em>,
 * which in turn contains the native libraries which were compiled for that platform.
 */
public class NativeLibraryManager {
	/**
	 * Guards both lists; methods lock on this object's monitor, not the ReentrantLock itself, and
	 * the monitor is reentrant so nested calls to load work.
	 */
	private static ReentrantLock lock;
	private static ArrayList<NativeLibrary> loadedLibraries;
	private static ArrayList<MultiplatformRepository> libraryRepositories;
	private static final Host LOCALHOST;
	public static final String NATIVE_LIBRARY_DIRECTORY_NAME = "lib";

	static {
		lock = new ReentrantLock();
		loadedLibraries = new ArrayList<NativeLibrary>();
		libraryRepositories = new ArrayList<MultiplatformRepository>();
		/*
		 * resolve localhost once so the platform is not determined again on every lookup
		 */
		LOCALHOST = HostCatalog.getLocalHost();
	}

	private NativeLibraryManager() {
		/*
		 * no instantiation
		 */
	}

	/**
	 * Add a repository for native libraries for the local platform to the existing set of
	 * repositories.
	 * 
	 * @param repository
	 */
	public static void addLibraryRepository(MultiplatformRepository repository) {
		synchronized (lock) {
			libraryRepositories.add(repository);
		}
	}

	/**
	 * Load the given native library and record it if loading succeeded
	 * 
	 * @param library
	 */
	public static void load(NativeLibrary library) {
		// Only libraries whose load succeeded are recorded; a failed one is dropped silently.
		synchronized (lock) {
			library.load();
			if (library.isLoaded()) {
				loadedLibraries.add(library);
			}
		}
	}

	/**
	 * Load the native library file at the given path
	 * 
	 * @param path
	 */
	public static void load(String path) {
		load(new NativeLibrary(new File(path)));
	}

	/**
	 * Search the native library repositories for a native library with given name and load it into
	 * the JVM
	 * 
	 * @param name
	 * @throws UnknownOperatingEnvironmentException
	 */
	public static void loadLibrary(String name) throws UnknownOperatingEnvironmentException {
		// Every repository whose platform lib directory exists is tried in order, so a name
		// present in several repositories is loaded once per repository and recorded each time.
		synchronized (lock) {
			for (int i = 0; i < libraryRepositories.size(); ++i) {
				File platformDirectory = libraryRepositories.get(i).getPlatformDirectory(LOCALHOST);
				if (platformDirectory.exists()) {
					// Expects the layout repository/platform/lib/name plus the kernel's extension,
					// with no "lib" prefix added to the name.
					File libDirectory = new File(platformDirectory.getAbsolutePath() + File.separator + NATIVE_LIBRARY_DIRECTORY_NAME);
					if (libDirectory.exists()) {
						String filename = libDirectory.getAbsoluteFile() + File.separator + name + getNativeLibraryFileExtension(LOCALHOST);
						File file = new File(filename);
						load(new NativeLibrary(file));
					}
				}
			}
		}
	}

	public static NativeLibrary[] getLoaded() {
		synchronized (lock) {
			// Returns a copy so callers can iterate without holding the lock.
			return loadedLibraries.toArray(new NativeLibrary[loadedLibraries.size()]);
		}
	}

	private static String getNativeLibraryFileExtension(Host host) {
		KernelType kernelType = host.getOperatingEnvironment().getKernel().getKernelType();
		switch (kernelType) {
			case AIX:
			case HPUX:
			case IRIX:
			case IRIX64:
			case Linux:
			case OSF1:
			case SunOS:
			// UNKNOWN kernels fall back to the Unix shared object extension; only kernel types not
			// listed reach the exception.
			case UNKNOWN: {
				return ".so";
			}
			case Darwin: {
				return ".dylib";
			}
			case Windows: {
				return ".dll";
			}
			default: {
				throw new RuntimeException("Cannot determine native library file extension", new Throwable("Unsupported operating system/kernel"));
			}
		}
	}

	/**
	 * main entry point
	 * 
	 * @param args
	 * @throws UnknownOperatingEnvironmentException
	 */
	public static void main(String[] args) throws UnknownOperatingEnvironmentException {
		addLibraryRepository(new MultiplatformRepository(new File("/tmp/nativeLibraryRepository")));
		// The name already carries the "lib" prefix because loadLibrary adds only the extension.
		loadLibrary("libGL");
		System.out.println("loaded libraries");
		for (NativeLibrary library : getLoaded()) {
			System.out.println("  " + library.getName());
		}
	}
}
