package com.ibm.arcs.windows.registry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RegistryPath {
	
	// a string representing the path in the registry to the Software\\Informix, Informix, Informix\\SQLHosts\<InstanceName>
	private final String registryPath;
	
	// registry root to use for validation
	private RegistryRoot registryRoot;
	
	public RegistryPath(String registryPath, RegistryRoot registryRoot) throws Exception {
		// Building a path runs reg query, so every construction starts an external process and
		// waits for its first output line.
		if (this.validatePath(registryPath, registryRoot))
		{
			this.registryPath = registryPath;
			this.registryRoot = registryRoot;
		}
		else 
		{
			throw new Exception ("This path (" + registryPath + ") is not recognized on root (" + registryRoot.toString() + ")");
		}
	}
	
	// getter for the root of the validation
	public RegistryRoot getValidationRoot() {
		return this.registryRoot;
	}
	
	// setter the validation root
	public void setValidationRoot(RegistryRoot registryRoot) {
		this.registryRoot = registryRoot;
	}
	
	// ensure that the path provided is a valid path for this registry root
	private boolean validatePath(String testPath, RegistryRoot registryRoot) {
		boolean out = false;
		
		// builder for the command
		try {
			String command = RegistryAction.Query.getActionCommand() + "\"" + registryRoot.toString() + "\\" + testPath + "\"";
			
			// exec splits the command on spaces and does not honour the quotes, so a path with
			// spaces goes to reg as several arguments.
			Process p = Runtime.getRuntime().exec(command);
			
			InputStreamReader inputStreamReader = new InputStreamReader(p.getInputStream());
			BufferedReader in = new BufferedReader(inputStreamReader);
	
			// Any line on standard output counts as found; reg writes its errors to standard
			// error, so a missing key gives no line here.
			if (in.readLine() != null) {
				
				out = true;
			}
						
			in.close();
			inputStreamReader.close();
		}
		catch (IOException ioe) {
			// do nothing, the result is just not found and out stays false
		}				
		return out;
	}
	
	// return the string representation of the Registry Path
	@Override
	public String toString() {
		return registryPath;
	}
	
	public static void main(String[] args) {
		
		// tests of creation and validation
		try {
			RegistryPath test = new RegistryPath("Software\\Informix", RegistryRoot.HKEY_LOCAL_MACHINE);
			test = new RegistryPath("Software\\Informix\\SQLHosts", RegistryRoot.HKEY_LOCAL_MACHINE);
			test = new RegistryPath("Software\\Informix\\SQLHosts\\ids0", RegistryRoot.HKEY_LOCAL_MACHINE);
			
			test = new RegistryPath("Software\\Informix\\WillNotWork", RegistryRoot.HKEY_LOCAL_MACHINE);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
		}
		
	}

}
