// Stand-in for the sign-in service's response to a graph request. The callers read nothing from it.
package com.facebook;

public class Response {

	/**
	 * Has no getError or getGraphObject, unlike the Facebook SDK's Response.
	 */
	Response() {
	}
}
