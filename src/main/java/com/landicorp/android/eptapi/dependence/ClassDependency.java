/*
 * Defines the class-level entry of the dependency data: the base dependency record typed "class",
 * plus the list of method entries that the XML loader fills in.
 */
package com.landicorp.android.eptapi.dependence;

import java.util.ArrayList;
import java.util.List;

public class ClassDependency extends Dependency {

	private List<MethodDependency> methods;
	
	public ClassDependency(String className) {
		super("class", className);
		// Starts empty; the loader appends each parsed method entry to this list through
		// getMethods.
		this.methods = new ArrayList<MethodDependency>();
	}

	public List<MethodDependency> getMethods() {
		return methods;
	}	
}
