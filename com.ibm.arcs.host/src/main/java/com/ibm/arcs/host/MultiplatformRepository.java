package com.ibm.arcs.host;

import java.io.File;

/**
 * This class provides a local view to a multi-platform repository. The local
 * repository contained multi-platform installation files for various host
 * platforms.
 */
public class MultiplatformRepository {

	/** The path to the directory containing the local multi-platform repository */
	private File baseDirectory;
	
	/**
	 * Construct a multiplatform repository at the specified local directory
	 * 
	 * @param baseDirectory
	 *            The path of the repository in the local file system
	 */
	public MultiplatformRepository(File baseDirectory) {
		this.baseDirectory = baseDirectory;
	}
	
	/**
	 * Returns a File reference to the repository directory that would contain
	 * all the files for the specified host.
	 * 
	 * @param host
	 *            The host for which a directory must be retrieved
	 * @return The local directory corresponding to the host's platform
	 */
	public File getPlatformDirectory(Host host) throws UnknownOperatingEnvironmentException {
		// The path is built from the absolute form of the base directory, so a relative base
		// resolves against the current working directory at call time.
		return new File(baseDirectory.getAbsolutePath() + File.separator + getPlatformPath(host));
	}
	
	/**
	 * @param host
	 *            The host for which a platform path string must be retrieved
	 * @return The platform path string for the given host
	 */
	private String getPlatformPath(Host host) throws UnknownOperatingEnvironmentException {
		OperatingEnvironment env = host.getOperatingEnvironment();
		KernelType kernelType = env.getKernel().getKernelType();
		PlatformBits kernelBits = env.getKernel().getKernelBits();
		// Only the first processor decides the ISA; this fails if the environment holds no
		// processors, as happens for remote hosts.
		ISAType isaType = env.getProcessors().get(0).getISA().getISAType();

		String kernelString = null;
		String bitsString = null;
		String isaString = null;
		
		// Any kernel, ISA or bit size not matched below leaves its string null, which the check
		// after the switch turns into an exception.
		switch (kernelType) {
			case AIX:
				kernelString = "AIX";
				bitsString = kernelBits.toString();
				// AIX maps to "powerpc" whatever the processor's ISA type is.
				isaString = "powerpc";
				break;
				
			case HPUX:
				kernelString = "HP-UX";
				bitsString = kernelBits.toString();
				
				switch (isaType) {
					case Itanium:
						isaString = "ia64";
						break;
					case PA_RISC:
						isaString = "pa";
						break;
				}
				break;
				
			case Darwin:
				kernelString = "Darwin";
				bitsString = kernelBits.toString();
				
				switch (isaType) {
					case PowerPC:
						isaString = "ppc";
						break;
					case x86:
						isaString = "i386";
						break;
				}
				break;
				
			case Linux:
				kernelString = "Linux";
				bitsString = kernelBits.toString();
				
				// Linux names depend on both bits and ISA, e.g. 64-bit x86 gives "x86_64" but
				// 32-bit x86 gives "i686".
				switch (kernelBits) {
					case ThirtyTwo:
						switch (isaType) {
						case PowerPC:
							isaString = "ppc";
							break;
						case x86:
							isaString = "i686";
							break;
						}
						break;
					case SixtyFour:
						switch (isaType) {
						case PowerPC:
							isaString = "ppc64";
							break;
						case x86:
							isaString = "x86_64";
							break;
						}
						break;
				}
				break;
				
			case Windows:
				kernelString = "Windows";
				bitsString = kernelBits.toString();
				// No ISA is assigned for Windows, so Windows hosts always reach the exception
				// below.
				break;
		}

		if (kernelString == null || bitsString == null || isaString == null)
			throw new UnknownOperatingEnvironmentException(env, "Unknown platform detected. Ask developer for assistance with this platform.");
		
		StringBuilder sb = new StringBuilder();
		// Segments use the platform separator, e.g. "Linux/<bits>/x86_64" on a Unix-like system.
		sb.append(kernelString).append(File.separator).append(bitsString).append(File.separator).append(isaString);
		
		return sb.toString();
	}

	public void extractFromArchive(File archive, String pathInArchive, File destination) {
	}

	public static void main(String[] args) throws Exception {
		Host localhost = HostCatalog.getLocalHost();
		File baseDir = new File("/informix_repo");
		MultiplatformRepository repo = new MultiplatformRepository(baseDir);
		// Calls the private path method directly, so the printed path is relative to the
		// repository base.
		System.out.println("platformPath = " + repo.getPlatformPath(localhost));
	}

}
