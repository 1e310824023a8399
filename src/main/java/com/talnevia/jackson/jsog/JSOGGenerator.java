package com.talnevia.jackson.jsog;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;

/**
 * ObjectIdGenerator that returns JSOGRef instances.
 */
public class JSOGGenerator extends ObjectIdGenerator<JSOGRef>
{
	private static final long serialVersionUID = 1L;

	protected final Class<?> _scope;
	
	/**
	 * Counter that has the id to be used for serializing next unassociated Object Id
	 * (one for which {@link #generateId} is called)
	 */
	protected transient int _nextValue;

	/**
	 * Starts at -1; real serialization runs use newForSerialization, which starts at 1.
	 */
	protected JSOGGenerator() { this(null, -1); }
	
	protected JSOGGenerator(Class<?> scope, int nextValue) {
		_scope = scope;
		_nextValue = nextValue;
	}
	
	public Class<?> getScope() {
		return _scope;
	}

	public boolean canUseFor(ObjectIdGenerator<?> gen) {
		// Scope classes are compared by identity, so a null scope matches only null.
		return (gen.getClass() == getClass()) && (gen.getScope() == _scope);
	}

	public ObjectIdGenerator<JSOGRef> forScope(Class<?> scope) {
		// Switching scope carries the current counter into the new generator.
		return (_scope == scope) ? this :  new JSOGGenerator(scope, _nextValue);
	}

	@Override
	public ObjectIdGenerator<JSOGRef> newForSerialization(Object context) {
		// Ids restart at 1 for every serialization run.
		return new JSOGGenerator(_scope, 1);
	}

	@Override
	public ObjectIdGenerator.IdKey key(Object key) {
		return new ObjectIdGenerator.IdKey(getClass(), _scope, key);
	}

	@Override
	public JSOGRef generateId(Object forPojo) {
		// Returns the value, then increments it: successive objects get ids 1, 2, 3.
		int id = _nextValue;
		++_nextValue;
		return new JSOGRef(id);
	}

	@Override
	public boolean isValidReferencePropertyName(String name, Object bean) {
		// Only "@ref" is accepted as a reference property name.
		return "@ref".equals(name);
	}

	@Override
	public boolean maySerializeAsObject() {
		return true;
	}
}
