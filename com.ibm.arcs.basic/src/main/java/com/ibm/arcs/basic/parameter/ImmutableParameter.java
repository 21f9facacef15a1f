package com.ibm.arcs.basic.parameter;

import java.util.Objects;

/**
 * A parameter whose key and value never change.
 */
public final class ImmutableParameter implements Parameter {

	private final String key;
	private final String value;

	public ImmutableParameter(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	/**
	 * Equal to any {@link Parameter} with an equal key and value, mutable ones included.
	 */
	@Override
	public boolean equals(Object obj) {
		return equal(this, obj);
	}

	@Override
	public int hashCode() {
		// This is the same formula as in MutableParameter, so equal parameters of either class
		// hash alike.
		return Objects.hash(this.key, this.value);
	}

	@Override
	public String toString() {
		return this.key + "=" + this.value;
	}

	/**
	 * Both parameter classes share this method, so equality is symmetric between them. A null key
	 * or value equals only null.
	 */
	static boolean equal(Parameter parameter, Object obj) {
		// This is also false for a null argument.
		if (!(obj instanceof Parameter)) {
			return false;
		}
		Parameter other = (Parameter) obj;
		return Objects.equals(parameter.getKey(), other.getKey())
				&& Objects.equals(parameter.getValue(), other.getValue());
	}
}
