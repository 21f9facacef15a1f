/*
 * Subclasses supply new and loaded IArcsAdapter instances; dispose is an empty hook they may
 * override.
 */
package com.ibm.arcs.adapter;

import com.ibm.arcs.interfaces.IArcsAdapter;

public abstract class ArcsAdapterFactory {

	public abstract IArcsAdapter newArcsAdapter();

	public abstract IArcsAdapter loadArcsAdapter();
	
	public void dispose() {
	}


    

}
