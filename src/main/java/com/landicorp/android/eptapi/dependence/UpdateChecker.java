/*
 * Decides which system modules need updating for this API's declared dependencies. init loads the
 * dependency XML and then asks a TmsClient for the installed version of every module named in it.
 * getUpdates finds, for each module, the highest version any entry requires. It compares that
 * against the installed version using the nested part-by-part version comparator.
 */
package com.landicorp.android.eptapi.dependence;

import android.content.Context;

import com.landicorp.android.eptapi.tms.TmsClient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateChecker {

	private static UpdateChecker instance = new UpdateChecker();
	
	private Comparator<String> versionComparator = new VersionComparator();
	
	/**
	 * Installed versions by module name; putAll adds to it on each load without clearing it first.
	 */
	private Map<String, String> systemVersions = new HashMap<String, String>();
	
	private Context context;
	
	public static UpdateChecker getInstance() {
		return instance;
	}
	
	private UpdateChecker() {}
	
	/**
	 * The load must come before loadSystemVersions, because getModules reads the entries the load
	 * produces; called the other way round, no modules would be queried.
	 */
	public void init(Context ctx) throws Exception {
		context = ctx;
		DependencySource.instance.load("eptand-api-dependence.xml");
		loadSystemVersions();
	}
	
	/**
	 * Copies the sorted module set into a list and queries versions under "/EPT_System/" for those
	 * modules.
	 */
	public void loadSystemVersions() {
		List<String> modules = new ArrayList<String>();
		for(String module: DependencySource.instance.getModules()) {
			modules.add(module);
		}		
		TmsClient tmsClient = new TmsClient();
		Map<String, String> versions = tmsClient.queryVersions(
				"/EPT_System/", modules);
		systemVersions.putAll(versions);		
	}
	
	/**
	 * First pass keeps, per module, the highest required version across all entries: for
	 * requirements 1.2 and 1.10, 1.10 wins because 10 > 9 numerically. Ties keep the first one
	 * seen.
	 */
	public List<UpdateInfo> getUpdates() {
		List<Dependency> dependencies = DependencySource.instance.getDependencies();
		Map<String, String> updates = new HashMap<String, String>();
		for(Dependency dep: dependencies) {
			Map<String, String> dependents = dep.getDependents();
			for(String key: dependents.keySet()) {
				String version = dependents.get(key);
				if (updates.containsKey(key)
						&& versionComparator
						.compare(updates.get(key), version) >= 0) {
					continue;
				} else {
					updates.put(key, version);
				}				
			}
		}
		// No declared dependents at all gives null, but dependents that are all satisfied give an
		// empty list; callers must handle both.
		if (updates.isEmpty()) {
			return null;
		}
		List<UpdateInfo> updateInfo = 
				new ArrayList<UpdateInfo>();
		for(String key: updates.keySet()) {
			UpdateInfo item;
			String systemVersion;
			// An installed version equal to or newer than the requirement skips the module. For
			// example, installed 2.0 against required 1.10 is skipped, while installed 1.9 against
			// required 1.10 is listed.
			if (systemVersions.containsKey(key)) {
				if (versionComparator.compare(systemVersions.get(key), 
						updates.get(key)) >= 0) {
					continue;
				}				
				item = new UpdateInfo();
				item.setUpdateModule(key);
				systemVersion = systemVersions.get(key);
			} else {
				item = new UpdateInfo();
				item.setUpdateModule(key);
				// A module with no reported installed version is listed with an empty system
				// version.
				systemVersion = "";
			}
			item.setSystemVersion(systemVersion);
			item.setUpdateVersion(updates.get(key));
			updateInfo.add(item);
		}
		return updateInfo;
	}
	// Compares versions part by part, numerically where a part is a number.
	private class VersionComparator implements Comparator {
		/**
		 * A null version sorts before any non-null one. Parts are split on runs of
		 * non-alphanumeric characters, so "1.2-b" gives 1, 2 and b.
		 */
		public int compareVersions(String ver1, String ver2) {
    		if (ver1 == null && ver2 == null) {
    			return 0;
    		}
    		if (ver1 == null) {
    			return -1;
    		}
    		if (ver2 == null) {
    			return 1;
    		}
    		String [] t1 = ver1.split("[^a-zA-Z0-9]+");
    		String [] t2 = ver2.split("[^a-zA-Z0-9]+");
    		// The bound is inclusive so that the step past the shorter list is reached. There,
    		// "1.2" vs "1.2.1" returns -1, and equal lengths return 0.
    		for(int i = 0; i <= Math.min(t1.length, t2.length); ++i) {
    			if (i == t1.length) {
    				return i == t2.length ? 0 : -1;
    	    	}
    			if (i == t2.length) {
    				return 1;
    	    	}
    			// A part that does not parse as an int stays at MAX_VALUE, so a letter part ranks
    			// above any number: "1.a" vs "1.2" compares MAX_VALUE with 2 and returns positive.
    			int i1 = Integer.MAX_VALUE;
    			int i2 = Integer.MAX_VALUE;
    			try {
    				i1 = Integer.parseInt(t1[i]);
    			} catch (Exception e) {
    				
    			}
    			try {
    				i2 = Integer.parseInt(t2[i]);
    			} catch (Exception e) {
    				
    			}
    			if (i1 != i2) {
        			return i1 - i2;
        		} else {
        			int c = t1[i].compareTo(t2[i]);
        			if (c != 0) {
        				return c;
        			}
        		}
    		}
    		return 0;       		
    	}
		@Override
		public int compare(Object o1, Object o2) {
			return compareVersions((String)o1, (String)o2);
		}
	}
}
