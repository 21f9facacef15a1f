/*
 * Holds a key and value that the setters may replace; equality goes through ImmutableParameter, so
 * it equals an immutable parameter with the same key and value.
 */
package com.ibm.arcs.basic.parameter;

import java.util.Objects;

/**
 * A parameter whose key and value can be changed. Its hash changes with them.
 */
public class MutableParameter implements Parameter {

	private String key;
	private String value;

	public MutableParameter(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object obj) {
		return ImmutableParameter.equal(this, obj);
	}

	/**
	 * Uses ImmutableParameter's formula, so equal parameters of either class hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(this.key, this.value);
	}

	@Override
	public String toString() {
		return this.key + "=" + this.value;
	}
}
