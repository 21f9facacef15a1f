package com.ibm.arcs.basic.parameter;

import com.ibm.arcs.basic.types.GenericMatcher;

/**
 * Matches a parameter equal in key and value to the given one.
 */
public final class ParameterMatcherExact implements GenericMatcher<Parameter> {

	private final Parameter parameter;

	public ParameterMatcherExact(Parameter parameter) {
		this.parameter = parameter;
	}

	@Override
	public boolean matches(Parameter parameter) {
		// The given parameter's equals decides, so a null candidate never matches.
		return this.parameter.equals(parameter);
	}
}
