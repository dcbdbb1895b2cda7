/*
 * Holds one string for a nested element, set either by a value attribute through setValue or by
 * element text through addText. A second set of either kind fails.
 */
package com.quadalix.ant;

import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import org.apache.tools.ant.BuildException;

public class NestedValue {
	private String value;
	
	private Resources res = new BundleResources(NestedValue.class);
	
	/**
	 * Null means unset, so an explicit setValue(null) leaves a later set still allowed.
	 */
	private void verifyValueNotSet() {
		if (value != null) {
			throw new BuildException(res.getString("value.already.set"));
		}
	}
	
	public void setValue(String value) {
		verifyValueNotSet();
		this.value = value;
	}
	
	public void addText(String text) {
		verifyValueNotSet();
		this.value = text;
	}
	
	public String getValue() {
		return value;
	}
}
