package com.ibm.arcs.database;

import org.eclipse.core.runtime.IStatus;

/**
 * An object that represents an identifier in the database domain.
 * <p>
 * The role of this object is to provide a constant value (the identifier) and a mechanism to verify the correctness
 * of the identifier value. An example of a identifier is the protocol used to access a database instance.
 * </p>
 *  
 */
public interface DatabaseIdentifier {
    
    /**
     * get the identifier value
     * 
     * @return the identifier value
     */
    public String getValue();
    
    /**
     * get the validation status of this identifier's value
     * 
     * @return validation status
     */
    public IStatus getValidationStatus();
    
}
