/*
 * Contract for a source of dependency data: load a resource, then ask for all entries or for the
 * set of module names. The constant binds the contract to the shared loader.
 */
package com.landicorp.android.eptapi.dependence;

import java.util.List;
import java.util.Set;

public interface DependencySource {
	
	/**
	 * Interface fields are implicitly static and final, so every caller shares this one loader
	 * instance.
	 */
	public static DependencySource instance = DependencyLoader.getInstance();
	
	void load(String path) throws Exception;
	List<Dependency> getDependencies();
	Set<String> getModules();
}
