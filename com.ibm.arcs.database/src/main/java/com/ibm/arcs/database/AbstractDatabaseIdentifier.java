package com.ibm.arcs.database;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An abstract class that composes the different types of identifiers associated with the database domain.
 * <p>
 * The role of this class is to provide a constant value (the identifier) and a mechanism to verify the correctness of
 * the identifier value. An example of a identifier is the name of a database.
 * </p>
 */
public abstract class AbstractDatabaseIdentifier implements DatabaseIdentifier {

    private final String value;
    private IStatus validationStatus;

    /**
     * Object constructor
     * 
     * @param value the identifier value
     */
    public AbstractDatabaseIdentifier(String value) {
        super();
        this.value = value;
        // validate is abstract and runs before any subclass field initializers, so a subclass
        // override must rely only on its argument, never on its own instance fields.
        validationStatus = validate(value);
    }

    /**
     * validate this identifier's value
     * 
     * @param identifier to validate
     * 
     * @return validation status
     */
    protected abstract IStatus validate(String identifier);

    /**
     * {@inheritDoc}
     */
    public String getValue() {
        return value;
    }

    /**
     * {@inheritDoc}
     */
    public IStatus getValidationStatus() {
        return validationStatus;
    }

    /**
     * validate identifier length
     * 
     * @param identifier value
     * @param maxLength of identifier
     * 
     * @return status of validation
     */
    protected static IStatus validateLength(String identifier, int maxLength) {
        // The length is checked before emptiness, so a maxLength of zero or less reports "too
        // long" even for an empty identifier. A null identifier throws NullPointerException here
        // rather than returning an error status.
        if (identifier.length() > maxLength) {
            return new Status(IStatus.ERROR, "com.ibm.arcs.database", "identifier length must be less than "
                    + maxLength);
        }
        else if (identifier.length() == 0) {
            return new Status(IStatus.ERROR, "com.ibm.arcs.database", "identifier length must be non-zero");
        }
        else {
            return Status.OK_STATUS;
        }

    }

    /**
     * get the first character in an identifier
     * 
     * @param identifier value
     * 
     * @return the first character in the identifier
     */
    protected static char getFirstChar(String identifier) {
        // Callers should confirm validateLength returned OK first, since an empty identifier
        // throws IllegalArgumentException instead of returning a status.
        if (identifier.length() > 0) {
            return identifier.charAt(0);
        }
        else {
            throw new IllegalArgumentException(
                    "identifier must have non-zero length to retrieve first character");
        }
    }

    /**
     * get the last character in an identifier
     * 
     * @param identifier value
     * 
     * @return the last character in the identifier
     */
    protected static char getLastChar(String identifier) {
        if (identifier.length() > 0) {
            return identifier.charAt(identifier.length() - 1);
        }
        else {
            throw new IllegalArgumentException("identifier must have non-zero length to retrieve last character");
        }
    }

}
