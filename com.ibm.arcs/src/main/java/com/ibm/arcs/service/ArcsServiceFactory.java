package com.ibm.arcs.service;

import com.ibm.arcs.IService;

/**
 * Subclasses supply new and loaded IService instances; dispose is an empty hook they may override.
 */
public abstract class ArcsServiceFactory {

	public abstract IService newArcsService();

	public abstract IService loadArcsService();
	
	public void dispose() {
	}


    

}
