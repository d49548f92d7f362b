/*
 * Reads a dependency XML resource into class and method entries and answers queries over them.
 * load resolves a classpath resource and passes the stream to parse2. parse2 appends a
 * ClassDependency for every "class" element, with its method children nested inside.
 * getDependencies and getModules then walk that shared list. One instance is shared through
 * getInstance, and repeated loads add to the same list rather than replacing it.
 */
package com.landicorp.android.eptapi.dependence;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DependencyLoader implements DependencySource {

	/**
	 * The single shared instance, created when the class is initialised; the private constructor
	 * keeps it the only one.
	 */
	private static DependencySource INSTANCE = new DependencyLoader();
	
	private List<ClassDependency> classes = new ArrayList<ClassDependency>();
	
	/**
	 * Adds every non-null, non-empty module name from the map to the set, so blank module
	 * attributes never count as modules.
	 */
	private void collectKeys(Set<String> keys, Map<String, String> map) {
		for(String key: map.keySet()) {
			if (key != null && !"".equals(key)) {
				keys.add(key);
			}
		}
	}
	
    /**
     * Expects class elements that carry a name attribute. Each may have dependent children (module
     * and since attributes) and method children (name, an optional signature, and their own
     * dependent children). A null stream returns without any change.
     */
    public void parse2(InputStream assetHandle) throws Exception {
    	if (assetHandle == null) {
    		return;
    	}    	
    	DocumentBuilder builder = DocumentBuilderFactory.newInstance()
        			.newDocumentBuilder();
        Document doc = builder.parse(assetHandle);
        Element classesNode = doc.getDocumentElement();
        // getElementsByTagName matches class elements at any depth below the root, in document
        // order.
        NodeList classNodes = classesNode.getElementsByTagName("class");
        for (int i = 0; i < classNodes.getLength(); ++i) {
        	Node classNode = classNodes.item(i);
        	// getNamedItem returns null for a missing attribute, so a class without a name makes
        	// getNodeValue throw and ends the parse. The same holds for name, module and since
        	// below.
        	String className = classNode.getAttributes()
        			.getNamedItem("name")
        			.getNodeValue();
        	ClassDependency dep = new ClassDependency(className);
        	NodeList subNodes = classNode.getChildNodes();
        	for (int j = 0; j < subNodes.getLength(); ++j) {
        		Node subNode = subNodes.item(j);
        		// Only direct children are inspected; text and whitespace nodes have other names
        		// and match neither branch.
        		String subNodeName = subNode.getNodeName();
        		if("dependent".equals(subNodeName)) {
        			dep.addDependent(subNode.getAttributes()
        					.getNamedItem("module")
        					.getNodeValue(), 
        					subNode.getAttributes()
        					.getNamedItem("since")
                			.getNodeValue());
        		}
        		if ("method".equals(subNodeName)) {
        			String methodName = subNode.getAttributes()
        					.getNamedItem("name")
        					.getNodeValue();
        			MethodDependency mDep = new MethodDependency(className,
        					methodName);
        			// The signature is optional, so it is null-checked rather than read through
        			// the chained form used for required attributes.
        			Node signNode = subNode.getAttributes()
        					.getNamedItem("signature");
        			if (signNode != null) {
        				mDep.setSignature2(signNode.getNodeValue());
        			}        			
        			NodeList dependentNodes = subNode.getChildNodes();
        			for(int k = 0; k < dependentNodes.getLength(); ++k) {
        				Node dependentNode = dependentNodes.item(k);
        				if("dependent".equals(dependentNode.getNodeName())) {
        					mDep.addDependent(
        							dependentNode.getAttributes()
                					.getNamedItem("module")
                					.getNodeValue(), 
                					dependentNode.getAttributes()
                					.getNamedItem("since")
                        			.getNodeValue());
        				}	        			
        			}
        			dep.getMethods().add(mDep);
        		}       		
        	}
        	// Classes are added only after all their children are read, so a parse that throws
        	// partway leaves the earlier classes in the list.
        	classes.add(dep);
        }      
        
    }
	
	@Override
	public void load(String path) throws Exception {
		if (path == null) {
    		return;
    	}    	
		InputStream assetStream = getClass()
    				.getClassLoader()
    				.getResourceAsStream(path);
		parse2(assetStream);
	}
	@Override
	public List<Dependency> getDependencies() {
		List<Dependency> deps = new ArrayList<Dependency>();
		deps.addAll(classes);		
		for(ClassDependency cDep: classes) {
			deps.addAll(cDep.getMethods());
		}
		return deps;
	}
	@Override
	public Set<String> getModules() {
		Set<String> modules = new TreeSet<String>();		
		for(ClassDependency cDep: classes) {
			Map<String, String> deps = cDep.getDependents();
			collectKeys(modules, deps);
			for(MethodDependency mDep: cDep.getMethods()) {
				deps = mDep.getDependents();
				collectKeys(modules, deps);
			}
		}
		return modules;
	}
	private DependencyLoader() {}
	
	public static DependencySource getInstance() {
		return INSTANCE;
	}
}
