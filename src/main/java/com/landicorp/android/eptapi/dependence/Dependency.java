/*
 * Holds one dependency entry: a type, a name and a map from dependent module to the version it
 * needs. The class and method subclasses reuse it, and the loader and update checker read the map
 * through getDependents.
 */
package com.landicorp.android.eptapi.dependence;

import java.util.HashMap;
import java.util.Map;

public class Dependency {

	private String type;
	private String name;
	private String signature;
	private Map<String, String> dependents;
	
	public Dependency(String type, String name) {
		signature = "";
		dependents =new HashMap<String, String>();
		this.type = type;
		this.name = name;
	}
	
	public void setSignature(String signature) {
		this.signature = signature;
	}
	
	/**
	 * A repeated module replaces the earlier since value, so each module keeps only its latest
	 * version.
	 */
	public void addDependent(String module, String since) {
		dependents.put(module, since);
	}
	
	public Map<String, String> getDependents() {
		return dependents;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for(String key: dependents.keySet()) {
			sb.append("[");
			sb.append(type);
			sb.append("=");
			sb.append(name);
			sb.append("]:");
			sb.append("<dependent module=\"");
    		sb.append(key);
    		sb.append("\" ");
    		sb.append("since=\"");
    		sb.append(dependents.get(key));
    		sb.append("\"/>");
    		sb.append("\n");
		}		
		return sb.toString();
	}
}
