// Stand-in for the sign-in service's user: a map of properties ("id", "name", "first_name",
// "last_name", and any other such as "email", set with setProperty).
package com.facebook.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A class built from four strings, where the Facebook SDK's GraphUser is an interface over a graph
 * object.
 */
public class GraphUser {

	private final Map<String, Object> properties = new HashMap<String, Object>();

	public GraphUser(String id, String name, String firstName, String lastName) {
		properties.put("id", id);
		properties.put("name", name);
		properties.put("first_name", firstName);
		properties.put("last_name", lastName);
	}

	public String getId() {
		return (String) properties.get("id");
	}

	public String getName() {
		return (String) properties.get("name");
	}

	public String getFirstName() {
		return (String) properties.get("first_name");
	}

	public String getLastName() {
		return (String) properties.get("last_name");
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
