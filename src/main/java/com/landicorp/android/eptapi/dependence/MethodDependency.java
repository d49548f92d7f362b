/*
 * Method-level dependency entry, typed "method". The owning class name goes into the base
 * signature, and the XML signature attribute is kept separately.
 */
package com.landicorp.android.eptapi.dependence;

public class MethodDependency extends Dependency {

	@SuppressWarnings("unused")
	private String signature2;
	public MethodDependency(String className, String methodName) {
		super("method", methodName);
		// The base signature field holds the owning class name here, not a method signature.
		setSignature(className);
	}

	public void setSignature2(String signature2) {
		this.signature2 = signature2;
	}	
	
}
