/*
 * Wraps one native library file: its name comes from the file path, load passes the absolute path
 * to the JVM runtime, and the loaded flag records whether that succeeded.
 */
package com.ibm.arcs.nativelibrary;

import com.ibm.arcs.host.MultiplatformRepository;

import java.io.File;

public class NativeLibrary {
	private String name;
	private File file;
	private boolean loaded;
	private static Runtime runtime;
	
	static {
		runtime = Runtime.getRuntime();
	}
	
	NativeLibrary(File file) {
		this.file = file;
		this.name = extractLibraryNameFromFile(file);
		this.loaded = false;
	}
	
	NativeLibrary(String name, MultiplatformRepository repository) {
		this.name = name;
		this.loaded = false;
	}
	
	private static String extractLibraryNameFromFile(File file) {
		String absolutePath = file.getAbsolutePath();
		// Takes the text between the last separator and the last dot, so "/opt/lib/libGL.so" gives
		// "libGL".
		return absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1, absolutePath.lastIndexOf("."));
	}
	
	public String getName() {
		return name;
	}
	
	public String getFilePath() {
		return file.getAbsolutePath();
	}
	
	void load() {
		try {
			runtime.load(getFilePath());
			loaded = true;
		} catch (Exception | UnsatisfiedLinkError e) {
			loaded = false;
		}
	}
	
	boolean isLoaded() {
		return loaded;
	}
}
