/*
 * Ant task that checks a single src path against a single dst path. Each path must be given
 * exactly once, and both files must exist. When UpToDate.isOutDated reports the destination out of
 * date, the build fails. There is no fail attribute, so an out-of-date result always raises a
 * BuildException.
 */
package com.quadalix.ant;

import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class UpToDateTask extends Task {
	private static Resources res = new BundleResources(UpToDateTask.class);
	
	private NestedPath src;
	private NestedPath dst;
	
	public NestedPath createSrc() {
		if (src != null) {
			throw new BuildException(res.getString(
				"duplicated.nested.element","src"));
		}
		
		src = new NestedPath();
		return src;
	}
	
	public NestedPath createDst() {
		if (dst != null) {
			throw new BuildException(res.getString(
				"duplicated.nested.element","dst"));
		}
		
		dst = new NestedPath();
		return dst;
	}
	
	@Override
	public void execute() {
		if (src == null) {
			throw new BuildException(res.getString("missing.src"));
		}
		if (dst == null) {
			throw new BuildException(res.getString("missing.dst"));
		}
		// Both existence checks run before isOutDated, so normally only its lastModified
		// comparison decides. For example, src modified at 2000 ms and dst at 1000 ms makes the
		// task fail.
		File srcFile = new File(src.getPath());
		if (!srcFile.exists()) {
			throw new BuildException(res.getString(
				"file.not.found",srcFile.getAbsolutePath()));
		}
		File dstFile = new File(dst.getPath());
		if (!dstFile.exists()) {
			throw new BuildException(res.getString(
				"file.not.found",dstFile.getAbsolutePath()));
		}
		
		if (UpToDate.isOutDated(srcFile,dstFile)) {
			throw new BuildException(res.getString(
				"file.outdated",dstFile.getAbsolutePath(),
					srcFile.getAbsolutePath()));
		}
	}
}
